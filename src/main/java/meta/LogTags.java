package meta;

import java.util.Collections;
import java.util.List;

/**
 * Tags of the device id readers' log lines.
 */
public final class LogTags {
    public static final List<String> tags = Collections.singletonList("DeviceMeta");

    private LogTags() {
    }
}
