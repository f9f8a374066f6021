package bytecode;

/**
 * One slot of a segmented buffer; {@link #next} links the slots in order.
 */
public class SegmentNode {
    public SegmentNode next;
    public Object value;
}
