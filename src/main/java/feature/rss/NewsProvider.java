package feature.rss;

/** A news provider a page subscribes to, known by its code. */
public class NewsProvider {
	private final String code;

	public NewsProvider(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	@Override
	public boolean equals(Object o) {
		// Equal by code, null codes included, as hashCode agrees.
		return o instanceof NewsProvider && java.util.Objects.equals(code, ((NewsProvider) o).code);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(code);
	}

	@Override
	public String toString() {
		return code;
	}
}
