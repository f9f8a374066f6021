/*
 * Accumulates a style-formatted description of one object. The constructor writes the style's
 * start text into a 512-character buffer, and toString adds the end text, or the null text for a
 * null object, before returning the contents.
 */
package N6;

public final class ToStringBuilder {
    /**
     * Read once per constructor, so changing it later leaves existing builders on their old style.
     */
    public static volatile ToStringStyle defaultStyle = ToStringStyle.DEFAULT_STYLE;
    public final StringBuffer buffer;
    public final Object object;
    public final ToStringStyle style;

    public ToStringBuilder(Object object) {
        ToStringStyle defaultStyle = ToStringBuilder.defaultStyle;
        StringBuffer buffer = new StringBuffer(512);
        this.buffer = buffer;
        this.style = defaultStyle;
        this.object = object;
        defaultStyle.appendStart(buffer, object);
    }

    @Override
    public final String toString() {
        ToStringStyle toStringStyle = this.style;
        StringBuffer stringBuffer = this.buffer;
        Object obj = this.object;
        if (obj == null) {
            stringBuffer.append(toStringStyle.getNullText());
        } else {
            toStringStyle.appendEnd(stringBuffer, obj);
        }
        return this.buffer.toString();
    }
}
