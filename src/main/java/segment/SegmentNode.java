package segment;

/**
 * A bound of a segment in {@link com.weltatra.ztdh.app.permission.PermissionManager}'s segment
 * list: the position it stands at.
 */
public final class SegmentNode {
    public int position;
}
