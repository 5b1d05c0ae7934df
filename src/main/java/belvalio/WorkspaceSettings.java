package belvalio;

/** The workspace (window layout) the user works in; shown by name in the workspace bar. */
public class WorkspaceSettings {
	/**
	 * New settings start in the workspace named "Default".
	 */
	private String m_name = "Default";

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	@Override
	public String toString() {
		// The name is shown wherever this object is shown as text, such as in a list.
		return m_name;
	}
}
