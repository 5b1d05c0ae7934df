package feature.xmlalgo.inline;

import java.awt.Container;

import feature.inline.InlineView;

import jutils.Destroyable;

/**
 * Content shown inline, under a table, in place of a popup window. A subclass makes the view;
 * one that makes none is shown in a plain view.
 */
public abstract class InlinePopup implements Destroyable {
	private InlineView view;

	protected abstract InlineView createView();

	/** The popup's view, made on first use */
	public InlineView getView() {
		if (view == null) {
			InlineView made = createView();
			// A null from createView falls back to a plain InlineView, so getView never returns
			// null.
			view = made != null ? made : new InlineView();
		}
		return view;
	}

	/** Takes the view's panel off the window it was docked into. */
	public void destroy() {
		// No view has been made, so there is nothing to take down; destroy never makes one.
		if (view == null) {
			return;
		}
		// The view itself is kept after destroy, so a later getView returns the same view again.
		Container parent = view.getPanel().getParent();
		view.reset();
		if (parent != null) {
			parent.remove(view.getPanel());
			parent.validate();
		}
	}
}
