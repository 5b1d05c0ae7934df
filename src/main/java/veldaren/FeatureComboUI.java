/*
 * Combo UI for a FeatureEnabledCombo whose popup is a FeatureListPopup built with argument 5.
 * Keyboard selection, show and hide all go through that popup as a SelectableComboPopup. The UI
 * fixes the preferred height at 16. It registers a FeatureComboAction for each action key, or only
 * the first key when Config.flowFlag is nonzero.
 */
package veldaren;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.JtsComboBoxUI;

public class FeatureComboUI extends JtsComboBoxUI {
	/**
	 * Points the popup's list at the combo's current model and reopens the popup, so a replaced
	 * model shows at once.
	 */
	public void updateModel() {
	    popup.getList().setModel(comboBox.getModel());
	    showPopup();
	}
	@Override
	public Dimension getPreferredSize(JComponent c) {
		Dimension size = super.getPreferredSize(c);
		// The width from the superclass is kept, and the height is always 16 whatever the font is.
		size.height = 16;
		return size;
	}
	@Override
	protected void installActions() {
		super.installActions();
		ActionMap actions = comboBox.getActionMap();
		for( int index = 0; index < FeatureEnabledCombo.getActionKeys().length; index++
		   ) {
		    actions.put(FeatureEnabledCombo.getActionKeys()[index], new FeatureComboAction(FeatureEnabledCombo.getActionKeys()[index]));
		    if (Config.flowFlag != 0) {
		        break;
		    }
		}
		
	}
	@Override
	protected ComboPopup createPopup() {
		// The cast means this UI needs a FeatureEnabledCombo as its comboBox.
		return new FeatureListPopup((FeatureEnabledCombo)comboBox, 5);
	}

	/**
	 * The popup is cast to SelectableComboPopup here and in the methods below, so whatever
	 * createPopup returns must implement that type.
	 */
	@Override
	protected void selectNextPossibleValue() {
	    ((SelectableComboPopup)popup).selectNextItem();
	}
	@Override
	protected void selectPreviousPossibleValue() {
	    ((SelectableComboPopup)popup).selectPreviousItem();
	}
	public void showPopup() {
	    ((SelectableComboPopup)popup).openPopup((MouseEvent) null);
	}
	public void hidePopup() {
	    ((SelectableComboPopup)popup).closePopup();
	}
}
