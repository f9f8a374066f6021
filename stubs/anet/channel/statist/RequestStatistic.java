// Stand-in for Alibaba networksdk's RequestStatistic: the timings and facts of one request, as the
// tree's request callback fills them in.
package anet.channel.statist;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestStatistic {
    public String traceId;
    public String host;
    public String ip;
    public String userInfo;
    public long start;
    public long netReqStart;
    public long reqServiceTransmissionEnd;
    public long rspEnd;
    public long rspCbStart;
    public long rspCbEnd;
    public long retryCostTime;
    public long lastProcessTime;
    public long oneWayTime;
    public long callbackTime;
    public long serializeTransferTime;
    public long sinceInitTime;
    public long sinceLastLaunchTime;
    public int startType;
    public int deviceLevel;
    public int isFromExternal;
    public String speedBucket;
    public String abTestBucket;
    public JSONObject extra;

    public void putExtra(String key, Object value) {
        try {
            if (extra == null) {
                extra = new JSONObject();
            }
            extra.put(key, value);
        } catch (JSONException ignored) {
            // A null key or a non-finite number is not kept.
        }
    }

    @Override
    public String toString() {
        return "RequestStatistic{traceId=" + traceId + ", host=" + host + ", oneWayTime=" + oneWayTime + ", extra=" + extra + "}";
    }
}
