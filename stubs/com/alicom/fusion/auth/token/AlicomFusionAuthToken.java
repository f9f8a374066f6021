// Stand-in for the Alicom one-tap login SDK's AlicomFusionAuthToken: the token the app's backend
// issued for the SDK.
package com.alicom.fusion.auth.token;

public class AlicomFusionAuthToken {
    private String authToken;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getAuthToken() {
        return authToken;
    }
}
