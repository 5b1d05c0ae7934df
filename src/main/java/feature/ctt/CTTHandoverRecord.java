package feature.ctt;

/**
 * Marks the bonds one hand-over of the CTT scan left to be released, unless a scan takes them again.
 */
final class CTTHandoverRecord
{
    private final long id;

    CTTHandoverRecord( long id ) {
        this.id = id;
    }

    long getId() {
        return id;
    }

    @Override
    public String toString() {
        return "handover " + id;
    }
}
