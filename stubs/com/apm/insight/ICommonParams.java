// Stand-in for APMInsight's ICommonParams: the app's provider of the values crash reports carry.
package com.apm.insight;

import java.util.List;
import java.util.Map;

public interface ICommonParams {
    Map<Object, Object> getCommonParams();

    String getDeviceId();

    List<Object> getPatchInfo();

    Map<Object, Object> getPluginInfo();

    String getSessionId();

    long getUserId();
}
