/*
 * A button column that cancels orders. Each row's button is labelled with its order's action text,
 * is painted as acting only while the order is active, and looks pressed only for the row the
 * mouse is holding down. A click is routed by view type: a scanner view ignores it while updating,
 * and blotter and grouped views handle it themselves. Otherwise an active order is cancelled
 * through the hotkey command for the event, or directly through the order manager when no command
 * is found.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import feature.blotter.BlotterView;
import feature.blotter.GroupedOrderView;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Row;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionHelper;
import pelbetec.selection.SelectionProvider;

import ji18n.Language;

import jtable.basic.TableView;
import jtable.basic.TextRenderer;

import jutils.Log;

import trader.common.hotkey.HotkeyCommand;

public class CancelOrderColumn extends ButtonOrderColumn
{
	public static final TextRenderer renderer2;

	static {
		renderer2 = TransOrderColumn.renderer;
	}

	@Override
	public void decorate(Row row, boolean b, Component component)
	{
		// A row without an order keeps whatever face the caller has already set.
		Cell cell = getOrder(row);
		if (cell == null) {
			return;
		}

		paintIfActive(component, getOrder(row));
	}

	@Override
	public void renderCell(TableView tableView, Object row, Component component, boolean b, boolean b1)
	{
		boolean isComposite = false;
		Row row2 = (Row) row;
		Cell cell = getOrder(row2);
		JLabel label = (JLabel) component;
		// While a scanner view is updating, the label is blanked; onClick refuses clicks in the
		// same state.
		if (tableView instanceof scanner.ScannerTableView) {
			isComposite =
				((scanner.ScannerTableView) tableView).isUpdating() ? true
					: false;
		}
		if (isComposite) {
			label.setText("");
		} else if (cell != null) {
			label.setText(cell.getActionText(true));
			label.putClientProperty("abbrText", cell.getActionText(false));

		} else {
			label.setText("");
		}
		if (row != null) {
			cell = getOrder(row2);
			if (cell == null) {
				label.putClientProperty("pressedIn", Boolean.FALSE);
			} else if (getOrder(row2).getState().isActive()) {
				// The button looks pressed only when the press was on this very row object
				// (identity, not equality) and the order is still active.
				label.putClientProperty("pressedIn", pressed
					&& pressedValue == row);
			} else {
				label.putClientProperty("pressedIn", Boolean.FALSE);
			}
		} else {
			label.putClientProperty("pressedIn", Boolean.FALSE);
		}
		// decorate changes the component's own background, so the original is saved first. The
		// painted colour is handed over as the aroundBg property, and then the original is put
		// back.
		Color aroundBg =
			component.getBackground();
		decorate(row2, b, component);
		label.putClientProperty("aroundBg", component.getBackground());
		component.setBackground(aroundBg);
	}

	public CancelOrderColumn(jcolumn.model.ColumnModel model)
	{
		this();
		setModel(model);
	}

	public CancelOrderColumn()
	{
		super(3320, ColumnGroups.ACTIONS);
		setWidth(50);
	}

	private void applyButtonColors()
	{
		JComponent jbutton = new JButton();
		jutils.ColorPalette.applyButtonStyle(jbutton);
		setForeground(jbutton.getForeground());
		setBackground(jbutton.getBackground());
	}

	@Override
	public void initColumn(ClientContext clientContext, Layout layout, int id)
	{
		super.initColumn(clientContext, layout, 3320);
		headerText = Language.get("Cancel");
		tooltip = Language.get("Column_Tip_31");
		applyButtonColors();

	}

	@Override
	public void onClick(TableView tableView, Object row, MouseEvent mouseEvent)
	{
		if (tableView instanceof scanner.ScannerTableView) {
			scanner.ScannerTableView model = (scanner.ScannerTableView) tableView;
			if (model.isUpdating()) {
				Log.info("Can't click - update in progress");
				return;
			}
		}
		Row row1 = (Row) row;
		Cell order = getOrder(row1);
		if (order == null) {
			return;
		}
		// A blotter view takes over the whole click, even for an inactive order, because this
		// check comes before the active test below.
		if (tableView instanceof BlotterView) {
			BlotterView blotterModel = (BlotterView) tableView;
			blotterModel.onCancelColumnClicked();
			return;
		}
		if (order.isGrouped() && tableView instanceof GroupedOrderView) {
			((GroupedOrderView) tableView).onCancelColumnClicked();
			return;
		}
		if (!order.getState().isActive()) {
			return;
		}
		// When a command is found, it acts on a selection built from this order and the event's
		// selection provider.
		HotkeyCommand cmd = HotkeyAction.getCommand(mouseEvent);
		if (cmd != null) {
			SelectionProvider provider = HotkeyAction.getSelectionProvider(mouseEvent);
			cmd.execute(SelectionHelper.createSelection(order, provider), true, provider);
		} else {
			Log.warn(
				"can't locate hotkey handler, falling back to the old way");
			getController().getOrderManager().cancel(order);
		}

	}

	public void paintIfActive(Component component, jfix.FixOrder cell)
	{
		if (cell.getState().isActive())
			paint(component);
	}

}
