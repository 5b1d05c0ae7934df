package feature.selector;

import java.util.EventObject;

/** A change of a selector model; the source is the model. */
public class SelectorEvent extends EventObject {
	public SelectorEvent(SelectorModel source) {
		super(source);
	}

	@Override
	public SelectorModel getSource() {
		// The cast cannot fail: the only constructor takes a SelectorModel.
		return (SelectorModel) super.getSource();
	}
}
