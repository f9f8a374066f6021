// Stand-in for the Umeng push SDK's UPushSettingCallback: the answer to enabling or disabling push.
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
