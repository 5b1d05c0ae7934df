package belvalio;

/** How much a screen grew or shrank, as width and height factors */
public class ScaleFactor {
    /**
     * Both factors are fixed at construction; a factor of 1 leaves that side as it was.
     */
    private final float m_widthFactor;
    private final float m_heightFactor;

    public ScaleFactor(float widthFactor, float heightFactor) {
        m_widthFactor = widthFactor;
        m_heightFactor = heightFactor;
    }

    public float getWidthFactor() {
        return m_widthFactor;
    }

    public float getHeightFactor() {
        return m_heightFactor;
    }
}
