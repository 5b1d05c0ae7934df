package solleza.indicator;

import com.ib.support.indicator.IndicatorInfo;

/**
 * An entry of the indicator catalogue: the indicator's name as shown, its key (the indicator's
 * class name, kept in its settings) and its definition (which editor edits it).
 */
public class IndicatorDescriptor implements IndicatorInfo {
	private final String name;
	private final String key;
	private final Definition definition;
	/**
	 * False until withOwnLabels is called; nothing resets it.
	 */
	private boolean ownLabels;

	public IndicatorDescriptor(String name, String key, String editorType) {
		this.name = name;
		this.key = key;
		this.definition = new Definition(editorType);
	}

	public String getKey() {
		return key;
	}

	public Definition getDefinition() {
		return definition;
	}

	/** An indicator whose first output series is its own line keeps that series' label. */
	public boolean hasOwnLabels() {
		return ownLabels;
	}

	/**
	 * Changes this entry itself, not a copy, and returns it so the call can follow the
	 * constructor.
	 */
	public IndicatorDescriptor withOwnLabels() {
		ownLabels = true;
		return this;
	}

	/** the combo box of the settings panel shows this */
	public String toString() {
		return name;
	}

	/** What an indicator is made of; here the type of its editor */
	public static class Definition {
		private final String editorType;

		/**
		 * Only code of this package makes definitions; each descriptor builds its own from the
		 * editor type.
		 */
		Definition(String editorType) {
			this.editorType = editorType;
		}

		public String getEditorType() {
			return editorType;
		}
	}
}
