package trader.common;

/**
 * Whether toolbar buttons show their caption beside the icon.
 */
public enum PaintStyle {
    WITH_TEXT,
    ICON_ONLY;

    public boolean showsText() {
        // Only WITH_TEXT shows a caption; any constant added later would be icon only.
        return this == WITH_TEXT;
    }
}
