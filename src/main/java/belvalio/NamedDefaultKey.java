package belvalio;

/**
 * Names the set of order defaults a page uses.
 */
public class NamedDefaultKey {
	private final String name;

	public NamedDefaultKey(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		// Equal by name alone, matching hashCode; the name must not be null.
		return o instanceof NamedDefaultKey && name.equals(((NamedDefaultKey) o).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
