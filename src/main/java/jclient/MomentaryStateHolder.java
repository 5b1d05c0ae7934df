package jclient;

/**
 * Holds what a record shows for a moment, until a ResetMomentaryTask sets it back to NONE.
 */
public class MomentaryStateHolder {
    private volatile RecObservable.MomentarilyType momentaryType = RecObservable.MomentarilyType.NONE;

    public RecObservable.MomentarilyType getMomentarilyType() {
        return momentaryType;
    }

    static void setMomentaryType(MomentaryStateHolder holder, RecObservable.MomentarilyType type) {
        holder.momentaryType = type;
    }
}
