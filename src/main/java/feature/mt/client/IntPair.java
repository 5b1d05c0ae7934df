package feature.mt.client;

class IntPair {
	private final int f, s;

	private IntPair(int f, int s) {
		this.f = f;
		this.s = s;
	}

	/**
	 * Both fields feed the hash, so pairs that are equal under equals always share a hash code.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + s;
		result = prime * result + f;
		return result;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof IntPair))
			return false;
		IntPair other = (IntPair) obj;
		if (s != other.s)
			return false;
		return f == other.f;
	}
}
