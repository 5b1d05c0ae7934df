package jclient;

/**
 * A market data record that can be asked for once, as a snapshot, instead of as a stream.
 */
public interface RecObservable {

	/** how the record's data is asked for at the moment */
	enum MomentarilyType {
		/** streamed, or not asked */
		NONE,
		/** one snapshot, whose data has not all come yet */
		SNAPSHOT
	}

	/**
	 * SNAPSHOT means a one-time request is still filling.
	 */
	MomentarilyType getMomentarilyType();
}
