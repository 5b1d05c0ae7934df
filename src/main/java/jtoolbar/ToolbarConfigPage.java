/*
 * Edits a toolbar's item list with two list models: the catalogue on the left, the toolbar's items
 * on the right, and buttons between them. load fills the catalogue by reflection over the static
 * fields of JtsToolbar and copies the toolbar's current items. The buttons change only the
 * right-hand model. apply writes whatever that model holds, so it should follow load; it then
 * rebuilds the toolbar and sends the setting's event to the updater.
 */
package jtoolbar;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.lang.reflect.Modifier;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.configure.ConfigPage;

import ji18n.Language;

import jutils.Log;
import jutils.opt.FieldHandle;
import jutils.opt.FieldScanner;

/**
 * The "Toolbar" page of the configuration window: the items the toolbar can hold beside the
 * ones it shows, in order. Apply writes the list to the toolbar's setting and rebuilds it.
 */
public class ToolbarConfigPage implements ConfigPage {
	private final JtsToolbar toolbar;
	private final DefaultListModel<ToolbarItem> available = new DefaultListModel<>();
	private final DefaultListModel<ToolbarItem> shown = new DefaultListModel<>();
	private final JList<ToolbarItem> shownList = new JList<>(shown);
	private final JList<ToolbarItem> availableList = new JList<>(available);
	private final JPanel panel = new JPanel(new BorderLayout(8, 0));

	public ToolbarConfigPage(JtsToolbar toolbar) {
		this.toolbar = toolbar;
		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
		buttons.add(button("Add", () -> {
			// Selected catalogue items are appended in selection order; an item already shown is
			// appended again.
			for (ToolbarItem item : availableList.getSelectedValuesList()) {
				shown.addElement(item);
			}
		}));
		buttons.add(button("Separator", () -> shown.addElement(SeparatorItem.create())));
		buttons.add(button("Remove", () -> {
			for (ToolbarItem item : shownList.getSelectedValuesList()) {
				shown.removeElement(item);
			}
		}));
		buttons.add(button("Move_Up", () -> move(-1)));
		buttons.add(button("Move_Down", () -> move(1)));
		JPanel middle = new JPanel(new BorderLayout());
		middle.add(buttons, BorderLayout.NORTH);
		panel.add(new JScrollPane(availableList), BorderLayout.WEST);
		panel.add(middle, BorderLayout.CENTER);
		panel.add(new JScrollPane(shownList), BorderLayout.EAST);
	}

	public JComponent getComponent() {
		return panel;
	}

	/** The catalogue is the static items of JtsToolbar that the session may use. */
	public void load() {
		available.clear();
		try {
			for (FieldHandle f : FieldScanner.getInstance().getFields(JtsToolbar.class)) {
				f.setAccessible();
				if (Modifier.isStatic(f.getModifiers()) && f.get(null) instanceof ToolbarItem
						&& !((ToolbarItem) f.get(null)).isHidden()) {
					available.addElement((ToolbarItem) f.get(null));
				}
			}
		} catch (IllegalAccessException e) {
			// On failure the catalogue stays partly filled, and the shown list below is still
			// loaded.
			Log.error("can't list the toolbar items", e);
		}
		shown.clear();
		for (int i = 0; i < toolbar.getItems().size(); i++) {
			shown.addElement(toolbar.getItems().getItem(i));
		}
	}

	public void apply() {
		toolbar.clearItems();
		for (int i = 0; i < shown.size(); i++) {
			toolbar.getItems().add(shown.get(i));
		}
		// The toolbar is rebuilt from the new list before other toolbars of the same setting are
		// told.
		toolbar.itemsChanged();
		// detached pages' toolbars of the same setting follow
		new ToolbarUpdater().handle(new ToolbarEvent(toolbar.getSettings()));
	}

	private void move(int step) {
		int from = shownList.getSelectedIndex();
		int to = from + step;
		// Example: with three entries and index 2 selected, move(1) gives to = 3, out of range, so
		// nothing moves; with no selection, from is -1.
		if (from >= 0 && to >= 0 && to < shown.size()) {
			// remove returns the moved item, and inserting it at to after the removal puts it at
			// the target index in either direction.
			shown.add(to, shown.remove(from));
			shownList.setSelectedIndex(to);
		}
	}

	private static JButton button(String key, Runnable action) {
		JButton b = new JButton(Language.get(key));
		b.addActionListener(e -> action.run());
		return b;
	}
}
