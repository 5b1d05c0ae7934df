package jclient;

/**
 * Keeps whether a record is asked for as a snapshot; once the snapshot's data has come the type
 * goes back to NONE, on the event thread.
 */
public class MomentaryStateHolder implements RecObservable {
	private MomentarilyType momentaryType = MomentarilyType.NONE;

	public MomentarilyType getMomentarilyType() {
		return momentaryType;
	}

	/**
	 * Static, so package code can set a holder's type directly.
	 */
	static void setMomentaryType(MomentaryStateHolder holder, MomentarilyType type) {
		holder.momentaryType = type;
	}

	void startSnapshot() {
		momentaryType = MomentarilyType.SNAPSHOT;
	}

	void onSnapshotReceived() {
		// The reset is posted to the event thread, so SNAPSHOT still reads until that task runs.
		jutils.Log.invokeLater(new ResetMomentaryTask(this));
	}
}
