/*
 * Dialog that lists a clone of the given sections as entries, each marked expanded when
 * activeEntrySections contains it, and builds one group entry per section-type tag. The table
 * model, renderer and row-click listener read these fields. The show-disabled checkbox updates
 * showDisabled and refreshes the table. On OK the sections manager is asked for the active
 * sections, and ActiveSectionsUpdater applies the expanded non-group entries to the owning UI.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.ui.FundamentalsUi;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jclient.ClientContext;

import jutils.BaseDialog;
import jutils.Log;

import trader.common.tag.LocalizedText;
import trader.common.tag.Tag;

import obtator.veldaren.ResourceTitle;

public class SectionsDialog extends BaseDialog {
	/**
	 * Created during field initialisation, before the constructor body runs, and handed this
	 * dialog.
	 */
	private final SectionCellRenderer renderer = new SectionCellRenderer(this, null);
	AbstractTableModel tableModel;
	JTable table;
	/**
	 * Holds SectionEntry objects in the iteration order of the cloned sections.
	 */
	List entries;
	boolean showDisabled;
	private final JCheckBox showDisabledBox = new JCheckBox(LocalizedText.SHOW_DISABLED.text());
	/**
	 * Maps each section-type tag to its single group entry.
	 */
	final Map groups;
	final FundamentalsUi owner;

	private SectionsManager getSettings() {
		return ClientContext.getInstance().getCompanyFeatures().getSections();
	}

	public SectionsDialog(FundamentalsUi owner, ActiveSections sections, ActiveSections activeEntrySections, boolean showDisabled) {
		// The parent is the nearest JDialog ancestor of the owner, or null when the owner is not
		// inside a JDialog.
		super((JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, owner));
		setTitle(ClientContext.getInstance().resolveTitle(new ResourceTitle(LocalizedText.SECTIONS_TITLE.text())));
		// The parameter is reassigned to a clone, so the loop below iterates the clone rather than
		// the caller's object.
		sections = (ActiveSections) sections.clone();
		this.owner = owner;
		entries = new ArrayList();
		showDisabledBox.setSelected(showDisabled);
		showDisabledBox.addActionListener(new ShowDisabledListener(this));
		Iterator iterator = sections.iterator();
		do {
			if (iterator.hasNext()) {
				ISection section = (ISection) iterator.next();
				// An entry starts expanded only when activeEntrySections contains its section.
				SectionEntry entry = new SectionEntry(this, section, activeEntrySections.containsSection(section));
				entries.add(entry);
			} else {
				break;
			}

		} while (true);

		groups = new HashMap();
		iterator = entries.iterator();
		SectionEntry entry;
		do {
			if (iterator.hasNext()) {
				entry = (SectionEntry) iterator.next();
				Tag tag = entry.getSection().getType().getSectionType().tag();
				// one group entry per category tag
				if (groups.get(tag) == null) {
					// Only the first entry of each tag creates a group entry, and group entries
					// start collapsed.
					groups.put(tag, new SectionEntry(this, entry.getSection().getType().getSectionType().getOrCreateGroup(), false));
				}
			} else {
				break;
			}

		} while (true);

		tableModel = new SectionTableModel(this);
		table = new JTable(tableModel);
		table.setDefaultRenderer(Object.class, renderer);
		table.addMouseListener(new SectionRowClickListener(this));
		JPanel mainPanel = new JPanel(new BorderLayout());
		JScrollPane tableScrollPane = new JScrollPane(table);
		tableScrollPane.setPreferredSize(new Dimension(250, 400));
		mainPanel.add(tableScrollPane, "Center");
		JPanel leftPanel = new JPanel(new BorderLayout());
		leftPanel.add(mainPanel, "Center");
		leftPanel.add(showDisabledBox, "South");
		setContent(leftPanel);
		// The showDisabled field is set only through onShowDisabled, which reads the checkbox
		// selected above; when the argument is false the field keeps its default of false.
		if (showDisabled) {
			onShowDisabled();
		}
		pack();
		Log.centerOnScreen(this);
		// Building the dialog also lays it out, centres it and shows it.
		setVisible(true);
	}

	@Override
	public boolean onOk() {
		// Returns true without waiting; the owner's sections change only when the manager calls
		// back.
		getSettings().requestActiveSections(new ActiveSectionsUpdater(this));
		return true;
	}

	void onShowDisabled() {
		showDisabled = showDisabledBox.isSelected();
		tableModel.fireTableDataChanged();
	}

	private static boolean isSectionGroup(ISection db) {
		return db instanceof SectionType$SectionGroup;
	}

	/**
	 * Group entries are the SectionType$SectionGroup instances; ActiveSectionsUpdater uses this
	 * test to skip them.
	 */
	static boolean isGroupEntry(ISection db) {
		return isSectionGroup(db);
	}

}
