/*
 * Immutable pair of ints compared by value, so it can serve as a hash key.
 */
package feature.mt.client;

class IntPair {
	private final int first, second;

	private IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	/**
	 * Second is folded in before first, so (1,2) hashes to 1024 and (2,1) to 994.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + second;
		result = prime * result + first;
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
		if (second != other.second)
			return false;
		return first == other.first;
	}
}
