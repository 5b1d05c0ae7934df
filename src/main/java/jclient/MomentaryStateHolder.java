package jclient;

/**
<<<<<<< HEAD
 * Keeps whether a record is asked for as a snapshot; once the snapshot's data has come the type
 * goes back to NONE, on the event thread.
 */
class MomentaryStateHolder implements RecObservable {
	private MomentarilyType momentaryType = MomentarilyType.NONE;

	public MomentarilyType getMomentarilyType() {
		return momentaryType;
	}

	static void setMomentaryType(MomentaryStateHolder holder, MomentarilyType type) {
		holder.momentaryType = type;
	}

	void startSnapshot() {
		momentaryType = MomentarilyType.SNAPSHOT;
	}

	void onSnapshotReceived() {
		jutils.Log.invokeLater(new ResetMomentaryTask(this));
	}
=======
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
>>>>>>> s10-columns
}
