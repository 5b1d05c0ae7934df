package feature.bulletin;

/**
 * Told when a bulletin arrives and when all bulletins have been read.
 */
public interface BulletinListener {
    /**
     * The source tells whether a bulletin or a system message arrived.
     */
    void bulletinReceived(BulletinBlinkSourceType source);

    void bulletinsRead();
}
