/*
 * An allocation column whose cells show an order's allocation description and, for editable rows,
 * offer a non-editable combo box of choices. initColumn creates the combo and its cell editor, so
 * getAllocationEditor returns null before then. updateEditor asks the FA controller to fill the
 * combo for the row and then selects the current value. setValue turns the chosen text into a
 * profile, an advanced group or a cleared allocation on the order.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Row;

import jfa.ChameleonFAController;

import jfix.FixOrderState;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.TableView;

import veldaren.BaseComboBox;

import jutils.Log;

/**
 * Shows a combo that provide a dropdown menu for selecting an allocation.
 * This column shows and allows to allocate any order, with an FA
 * enabled.
 * @see ChameleonFAController
 */
public class ChameleonAllocationColumn extends OrderColumn
{

 	public BaseComboBox getAllocationEditor()
 	{
 		return allocationEditor;
 	}


	ChameleonAllocationColumn()
	{
		super(3057, ColumnGroups.ALLOCATION);
		setWidth(40);
		tooltip = Language.get("Column_Tip_80");
	}

	@Override
	public boolean isRequired()
	{
		return false;
	}

	@Override
	public void initColumn(ClientContext clientContext, Layout layout, int id)
	{
		super.initColumn(clientContext, layout, getId());
		allocationEditor = new BaseComboBox();
		allocationEditor.setEditable(false);
		m_editor =
			new MiscCellEditor(allocationEditor, true);

		headerText = Language.get("Allocation");
	}

	@Override
	public boolean isEditableFor(TableView tableView, Object row)
	{

		// Only an order that is still in state NEW, that the FA controller says allocation applies
		// to, and whose allocation is not yet final can be edited.
		Cell order = ((Row) row).getOrder();
		if (order == null) {
			return false;
		} else if (order.getState() != FixOrderState.NEW)
			return false;
		boolean alloApplies = ChameleonFAController.appliesTo(order, order.getAllocationAccount());
		if (!alloApplies) {
			return false;
		}
		// does it have terminal allocation?
		if (order.getAllocationInfo().isFinal()) {
			return false;
		}
		return true;
	}

	@Override
	public void updateEditor(TableView tableView, Object row, Component comp, boolean doubleClick)
	{
		getController().getChameleonFAController().fillEditor(getAllocationEditor(), (Row) row);
		// Selection comes after filling, since a non-editable combo box only selects an item that
		// is already in its list.
		getAllocationEditor().setSelectedItem(getValue((Row) row));
	}

	@Override
	public final Object getValue(Row row)
	{
		Cell order = row.getOrder();
		String allocationAccount = order.getAllocationAccount();
		// An order with an empty allocation account shows a blank cell.
		if (!Log.isNotEmpty(allocationAccount)) {
			return null;
		}
		return order.getAllocation().getDescription();
	}

	public void setValue(TableView t, Object row, Object value)
	{
		Row r = (Row) row;
		Cell order = r.getOrder();
		String accountGroup = toText(value);
		ChameleonFAController c = getController().getChameleonFAController();
		// The loading placeholder means no real choice was made, so the allocation is cleared.
		if (accountGroup == ChameleonFAController.LOADING) {

			order.getAllocation().clear();
			return;
		}
		String flaMode = ChameleonFAController.getFlaMode(r);
		boolean isAllocatingProfiles = c.isProfile(accountGroup, flaMode);
		if (isAllocatingProfiles) {
			// profile
			// no new allocation is needed when the same profile is set again
			if (Log.equal(accountGroup, order.getAllocation().getProfile())) {
				return;

			}
			order.getAllocation().setProfile(accountGroup);
			// A new profile also replaces the profile allocation, computed for the mode that
			// getFlaMode returns for the row.
			order.getAllocation().setProfileAllocation(c.getProfileAllocation(accountGroup, flaMode));
		} else if (c.isAdvancedGroup(accountGroup, flaMode)) {
			// advanced
			order.getAllocation().setGroup(accountGroup);
		} else {
			// Text that is neither a profile nor an advanced group clears the allocation.
			order.getAllocation().clear();
		}
	}

	@Override
	public String getTooltip(TableView tableView, Object rowObject, MouseEvent mouseEvent)
	{
		Row row = (Row) rowObject;
		Cell order = row.getOrder();

		if (order == null) {
			return null;
		} else {
			return order.getAllocationTooltip();
		}

	}

	private transient BaseComboBox allocationEditor;

}
