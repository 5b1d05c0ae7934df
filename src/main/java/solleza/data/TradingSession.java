package solleza.data;

/**
 * A session of a contract's trading schedule: when it starts and ends, and whether it trades.
 */
public class TradingSession {
	private final long startTime;
	private final long endTime;
	private final boolean active;

	public TradingSession(long startTime, long endTime, boolean active) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.active = active;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	/** a session the market trades in, not a closed one */
	public boolean isActive() {
		return active;
	}

	/**
	 * Half-open: the start is inside the session, the end is not, so sessions that touch don't
	 * overlap. Whether the session is active is not checked.
	 */
	public boolean contains(long time) {
		return startTime <= time && time < endTime;
	}
}
