package sender;

import java.util.HashSet;

/**
 * The log sender's state as the server steers it: back-off ratio (per 10000), the request cap, the
 * back-off window, the event interval and the blocked event lists.
 */
public class SendController {
    public final SendConfig config = new SendConfig();
    public int backoffRatio;
    public int maxRequestFrequency;
    public long backoffWindowStartTime;
    public int backoffWindowSendCount;
    public long eventIntervalFromLogResp;
    public final HashSet<String> blockListV1 = new HashSet<>();
    public final HashSet<String> blockListV3 = new HashSet<>();
}
