package feature.selector;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import jclient.ClientContext;

/**
 * Actions of one client context offered together, in the order they were added: on a tool bar as
 * buttons, on any other component as its context menu. What is installed is taken off again when
 * the scope ends.
 */
public class ActionGroup {
	private final ClientContext app;
	/**
	 * Copy-on-write: add may run while install iterates, and an install sees the actions as they
	 * were when it began.
	 */
	private final List<Action> actions = new CopyOnWriteArrayList<>();

	public ActionGroup(ClientContext app) {
		this.app = app;
	}

	public ClientContext getApp() {
		return app;
	}

	public void add(Action action) {
		actions.add(action);
	}

	public List<Action> getActions() {
		// A copy; changing it leaves the group alone.
		return new ArrayList<>(actions);
	}

	public void install(final JComponent target, CleanupScope scope) {
		final List<Component> added = new ArrayList<>();
		final JComponent holder;
		if (target instanceof JToolBar || target instanceof JPopupMenu) {
			holder = target;
		}
		else {
			// An existing context menu is added to, not replaced, so its other items stay.
			holder = target.getComponentPopupMenu() != null ? target.getComponentPopupMenu() : new JPopupMenu();
			target.setComponentPopupMenu((JPopupMenu) holder);
		}
		for (Action action : actions) {
			// Each installed item is recorded, so the clean-up removes these and nothing else.
			added.add(holder instanceof JToolBar ? ((JToolBar) holder).add(action) : holder.add(new JMenuItem(action)));
		}
		holder.revalidate();
		scope.addCleanup(() -> {
			for (Component c : added) {
				holder.remove(c);
			}
			// A context menu left empty is taken off the target, whether or not this group put it
			// there.
			if (holder != target && holder.getComponentCount() == 0) {
				target.setComponentPopupMenu(null);
			}
			holder.revalidate();
			holder.repaint();
		});
	}
}
