package jibtypes;

/**
 * The kind of a combo order: STANDARD, worked as one; DYNAMIC, a standard combo whose legs the
 * order may leg into one after another.
 */
public enum ComboKind {
    STANDARD(null),
    DYNAMIC(STANDARD);

    private final ComboKind base;

    ComboKind(ComboKind base) {
        this.base = base;
    }

    /** the kind the combo is built on: itself for a base kind */
    public ComboKind base() {
        // A null base marks a base kind, so both STANDARD.base() and DYNAMIC.base() give STANDARD.
        return base != null ? base : this;
    }
}
