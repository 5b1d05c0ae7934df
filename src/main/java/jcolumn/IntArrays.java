package jcolumn;

/**
 * Helpers for arrays of column ids.
 */
final class IntArrays {
	private IntArrays() {
	}

	/** The ids of the first array followed by those of the second that the first lacks. */
	static int[] merge(int[] first, int[] second) {
		// Null counts as empty, so two nulls merge to an empty array.
		int[] a = first == null ? new int[0] : first;
		int[] b = second == null ? new int[0] : second;
		int[] out = new int[a.length + b.length];
		System.arraycopy(a, 0, out, 0, a.length);
		int n = a.length;
		for (int i = 0; i < b.length; i++) {
			// The search covers ids already added from the second array too. So
			// merge({1,2},{2,3,3}) gives {1,2,3}, while duplicates within the first array stay.
			if (indexOf(out, n, b[i]) < 0) {
				out[n++] = b[i];
			}
		}
		int[] merged = new int[n];
		System.arraycopy(out, 0, merged, 0, n);
		return merged;
	}

	private static int indexOf(int[] ids, int count, int id) {
		for (int i = 0; i < count; i++) {
			if (ids[i] == id) {
				return i;
			}
		}
		return -1;
	}
}
