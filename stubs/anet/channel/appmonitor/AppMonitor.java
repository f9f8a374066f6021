// Stand-in for Alibaba networksdk's AppMonitor. It sends nothing: each statistic committed is written
// to the Android log.
package anet.channel.appmonitor;

import android.util.Log;

public class AppMonitor {
    private static final AppMonitor INSTANCE = new AppMonitor();

    private AppMonitor() {
    }

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public void commitStat(Object stat) {
        Log.d("AppMonitor", "stat " + stat);
    }
}
