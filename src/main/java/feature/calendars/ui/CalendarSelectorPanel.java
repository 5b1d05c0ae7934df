/*
 * A horizontal bar of three combo boxes for calendar type, period and region that turns each
 * change into a new NavContext passed to CalendarDataSource.navigate. The combos are first set
 * from the source's current context, and only then is the shared change listener attached. Region
 * choices depend on the type. For types without exchange domains, a region with a general region
 * is replaced by it, and those regions are removed from the list; for other types, the full list
 * is restored. The panel also subscribes to calendar settings changes, and unregister removes that
 * subscription.
 */
package feature.calendars.ui;

import feature.calendars.CalendarDataSource;
import feature.calendars.NavContext;
import feature.calendars.StreetCalendarDefaultContent;
import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarSettings;
import feature.calendars.content.CalendarType;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import jclient.ClientContext;

import veldaren.plaf.BladeTitlePane;
import veldaren.plaf.LeadingComponentProvider;
import veldaren.BladeComboBox;
import veldaren.UiFonts;
import veldaren.contract.ComponentWrapperPanel;
import veldaren.contract.ContractEditor;

import obtator.jutils.SettingsListener;

public class CalendarSelectorPanel extends JPanel implements LeadingComponentProvider {

	private final BladeComboBox typeCombo = new BladeComboBox(new DefaultComboBoxModel(CalendarType.values()));

	private final BladeComboBox regionCombo = new BladeComboBox(new DefaultComboBoxModel(CalendarRegion.values()));

	private final CalendarPeriodComboBox periodCombo = new CalendarPeriodComboBox();

	private final CalendarDataSource navSource;

	private final Component leadingComponent = ContractEditor.createSpacerLabel();

	private boolean ignoreEvents = false;

	/**
	 * One listener is shared by all three combos, and applyDefaultContent detaches it while
	 * rewriting their selections.
	 */
	private final ActionListener changeListener = new ResetActionListener(this);

	/**
	 * Holds the wrappers in the order type, period, region, for setFieldsEnabled to walk.
	 */
	private final ComponentWrapperPanel[] labeledFields = new ComponentWrapperPanel[3];

	private CalendarSettings getSettings() {
		return ClientContext.getInstance().getFeatures().getCalendarSettings();
	}

	private final SettingsListener settingsListener = new ComponentChangeListener(this);

	public CalendarSelectorPanel(CalendarDataSource navSource) {
		this.navSource = navSource;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setBackground(BladeTitlePane.getBladeBackground());
		add(leadingComponent);
		ComponentWrapperPanel wrapperPanel = ContractEditor.wrapScaled(typeCombo, 170);
		labeledFields[0] = wrapperPanel;
		add(wrapperPanel);
		add(Box.createHorizontalStrut(5));
		wrapperPanel = ContractEditor.wrapScaled(periodCombo, 140);
		labeledFields[1] = wrapperPanel;
		add(wrapperPanel);
		add(Box.createHorizontalStrut(5));
		wrapperPanel = ContractEditor.wrapScaled(regionCombo, 150);
		labeledFields[2] = wrapperPanel;
		add(wrapperPanel);
		periodCombo.useBladeUi();
		// Runs before addListeners, so setting the combos here triggers no navigation.
		applyContext(this.navSource.getNavContext());
		addListeners();
		getSettings().addListener(settingsListener);
	}

	public Component getLeadingComponent() {
		return leadingComponent;
	}

	public BladeComboBox getTypeCombo() {
		return typeCombo;
	}

	public void unregister() {
		ignoreEvents = false;
		getSettings().removeListener(settingsListener);
	}

	private void applyContext(NavContext navContext) {
		periodCombo.setSelectedItem(navContext.getPeriod());
		typeCombo.setSelectedItem(navContext.getType());
		// Depending on the type, the region can be swapped for its general region and the region
		// model changed.
		CalendarRegion context = resolveRegion(navContext.getType(), navContext.getRegion());
		regionCombo.setSelectedItem(context);
	}

	private void addListeners() {
		periodCombo.addActionListener(changeListener);
		typeCombo.addActionListener(changeListener);
		regionCombo.addActionListener(changeListener);
	}

	private void removeListeners() {
		periodCombo.removeActionListener(changeListener);
		typeCombo.removeActionListener(changeListener);
		regionCombo.removeActionListener(changeListener);
	}

	/**
	 * Returns the region to use and, as a side effect, can rewrite the region combo's model and
	 * selection.
	 */
	private CalendarRegion resolveRegion(CalendarType type, CalendarRegion calendarRegion) {
		CalendarRegion region = calendarRegion;
		if (type.supportsExchangeDomains()) {
			// Restore the full region list if general regions were stripped before
			if (regionCombo.getModel().getSize() != CalendarRegion.values().length) {
				regionCombo.setModel(new DefaultComboBoxModel(CalendarRegion.values()));
				regionCombo.setSelectedItem(calendarRegion);
			}
			return region;
		}

		// Example: for a type without exchange domains, a region whose generalRegion is non-null
		// is replaced by that general region, which is also selected; a region whose generalRegion
		// is null is kept.
		if (calendarRegion.generalRegion() != null) {
			region = calendarRegion.generalRegion();
			regionCombo.setSelectedItem(region);
		}

		// The full list is recognised by its size equalling CalendarRegion.values().length, so
		// regions are stripped only while the list is full, and the other branch restores it.
		if (regionCombo.getModel().getSize() == CalendarRegion.values().length) {
			int i = regionCombo.getModel().getSize() - 1;
			// Walks backwards so that a removal does not shift the indices still to be visited; it
			// stops at index 1, leaving the first entry in place.
			for (; i > 0; --i) {
				CalendarRegion element = (CalendarRegion) regionCombo.getModel().getElementAt(i);
				if (CalendarItem.bailOut) break;

				CalendarRegion generalRegion = element.generalRegion();
				if (generalRegion != null) {
					((DefaultComboBoxModel) regionCombo.getModel()).removeElementAt(i);
				}
			}
		}

		return region;
	}

	private void notifySelection(boolean refresh) {
		CalendarPeriod calendarPeriod = (CalendarPeriod) periodCombo.getSelectedItem();
		CalendarType type = (CalendarType) typeCombo.getSelectedItem();
		CalendarRegion calendarRegion = (CalendarRegion) regionCombo.getSelectedItem();
		// Runs before navigate, so a region selected for a type without exchange domains can be
		// mapped, and the combo rewritten, first.
		calendarRegion = resolveRegion(type, calendarRegion);
		NavContext navContext = new NavContext(type, calendarPeriod, calendarRegion);
		// A change in any combo navigates with all three current selections; the refresh flag is
		// passed straight through.
		navSource.navigate(navContext, refresh);
	}

	public void applyDefaultContent(StreetCalendarDefaultContent defaultContent) {
		// The listener is detached while the combos are set, so the setSelectedItem calls fire
		// nothing, and the action event below then triggers the change listener exactly once.
		removeListeners();
		applyContext(defaultContent.generateNavContext());
		addListeners();
		changeListener.actionPerformed(new ActionEvent(this, 1001, ""));
	}

	public void setFieldsEnabled(boolean enabled) {
		ComponentWrapperPanel[] fields = labeledFields;
		int count = fields.length;
		for (int i = 0; i < count; ++i) {
			ComponentWrapperPanel labeledField = fields[i];
			// Each wrapper receives the enabled flag as its alt-width setting.
			labeledField.setUseAltWidth(enabled);
			if (CalendarItem.bailOut) break;
		}

		// The fonts of all three combos are reset on every call, whatever the flag.
		Font font = UiFonts.baseFont().deriveFont(BladeTitlePane.fontSize);
		typeCombo.setFont(font);
		periodCombo.setFont(font);
		regionCombo.setFont(font);
	}

	/** A settings change not yet shown, and whether one was shown since the last selection. */
	private boolean repaintPending;

	private boolean repainted;

	/**
	 * These static accessors let same-package classes that hold only the panel read and set its
	 * private state.
	 */
	static void setRepaintPending(CalendarSelectorPanel owner, boolean pending) {
		owner.repaintPending = pending;
	}

	static boolean isRepaintPending(CalendarSelectorPanel owner) {
		return owner.repaintPending;
	}

	static void setRepainted(CalendarSelectorPanel owner, boolean repainted) {
		owner.repainted = repainted;
	}

	static Component getView(CalendarSelectorPanel owner) {
		return owner;
	}

	static void selectionChanged(CalendarSelectorPanel owner) {
		// Navigates without asking for a refresh.
		owner.notifySelection(false);
	}
}
