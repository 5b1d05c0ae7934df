package obtator.jconnection;

/**
 * A connection choice: the option string it shows and the value it stands for.
 */
public class ConnectionOption {
	private final String option;
	private final int value;

	public ConnectionOption(String option, int value) {
		this.option = option;
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	@Override
	public String toString() {
		// This option string is what a choice box shows for the entry.
		return option;
	}
}
