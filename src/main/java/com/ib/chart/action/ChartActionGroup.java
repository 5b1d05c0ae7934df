package com.ib.chart.action;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 * A menu of mutually exclusive style actions; the entry of the current style is selected.
 */
public abstract class ChartActionGroup {
	private final List items = new ArrayList();
	/**
	 * The button group keeps at most one entry selected at a time.
	 */
	private final ButtonGroup buttons = new ButtonGroup();
	private JMenu menu;

	/** Index of the current style among the actions */
	protected abstract int getStyleIndex();

	/** Adds the group's actions with addAction, in index order */
	protected abstract void addStyleActions();

	protected abstract String getTileTitleKey();

	protected abstract String getTitle();

	protected void addAction(StyleAction action) {
		JRadioButtonMenuItem item = new JRadioButtonMenuItem(action);
		buttons.add(item);
		items.add(item);
		// Once the menu exists, an added action also appears in it.
		if (menu != null) {
			menu.add(item);
		}
	}

	/** Marks the entry at index as the selected one; an index out of range changes nothing */
	public void selectIndex(int index) {
		// A -1 for a style the group doesn't list lands here, and the previous entry stays
		// selected.
		if (index >= 0 && index < items.size()) {
			((JRadioButtonMenuItem) items.get(index)).setSelected(true);
		}
	}

	/** The menu of the group's actions, made on first use, with the current style selected */
	public JMenu getMenu() {
		if (menu == null) {
			menu = new JMenu(getTitle());
			// The untranslated key, so the name is the same in every language.
			menu.setName(getTileTitleKey());
			addStyleActions();
			for (int i = 0; i < items.size(); i++) {
				menu.add((JRadioButtonMenuItem) items.get(i));
			}
		}
		// Runs on every call, so the selection follows a style changed elsewhere since the menu
		// was made.
		selectIndex(getStyleIndex());
		return menu;
	}

	/** The group's menu as an entry of a popup menu */
	public JMenu getMenuItem() {
		return getMenu();
	}
}
