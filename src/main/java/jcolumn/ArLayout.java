package jcolumn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.ClientContext;

/**
 * The named layouts of one kind of page (quote pages, watch lists); a layout added under a name
 * already held replaces it.
 */
public class ArLayout {
	private List layouts = new ArrayList();
	/**
	 * Transient, so it is not kept when the manager is serialized; load sets it again.
	 */
	private transient ClientContext context;

	/** The class of the layouts this manager holds. */
	public Class getLayoutClass() {
		return Layout.class;
	}

	/** Whether the user may change these layouts. */
	protected boolean isEditable() {
		return true;
	}

	/** Binds the manager to the running client and loads its layouts. */
	public void setContext(ClientContext context) {
		load(context);
	}

	public ClientContext getContext() {
		return context;
	}

	/**
	 * Loads the layouts for the client: the quote layouts hold the predefined quote matrix layout
	 * that the matrices copy; subclasses add their own predefined ones.
	 */
	public void load(ClientContext context) {
		this.context = context;
		// Only the plain layout manager adds the quote matrix layout, and only when none of that
		// name is held, so a later load never replaces it.
		if (getLayoutClass() == Layout.class && findLayout("Quote Matrix") == null) {
			add(ColumnRegistry.QUOTE_MATRIX.createLayout());
		}
	}

	public synchronized Layout findLayout(String name) {
		for (Iterator it = layouts.iterator(); it.hasNext();) {
			final Layout layout = (Layout) it.next();
			// A null name matches no layout.
			if (name != null && name.equals(layout.getName())) {
				return layout;
			}
		}
		return null;
	}

	public Layout find(String name) {
		return findLayout(name);
	}

	public synchronized void add(Layout layout) {
		// findLayout is synchronized on the same object, and the lock is reentrant. A replaced
		// layout is removed and the new one goes to the end of the list.
		final Layout old = findLayout(layout.getName());
		if (old != null) {
			layouts.remove(old);
		}
		layouts.add(layout);
	}

	/** The layouts the manager holds, as a copy. */
	public synchronized List getAll() {
		// A copy, so callers can walk it without holding the lock while add changes the list.
		return new ArrayList(layouts);
	}
}
