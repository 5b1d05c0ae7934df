package feature.calendars.columns;

import feature.calendars.content.CalendarAlertInfo;
import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTableView;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.ClientContext;

import jutils.DateTime;

import trader.alert.data.AlertDefinition;
import trader.alert.data.TimeCondition;
import trader.common.Resources;

/**
 * A column with an alert icon on the rows an alert can be set for; a click on it sets an alert
 * that shows a popup when the event's time comes.
 */
public abstract class CalendarAlertBaseColumn extends AbstractCalendarColumn {

	/**
	 * Half the default width, with the icon centred.
	 */
	protected CalendarAlertBaseColumn() {
		super(DEFAULT_WIDTH / 2, false, SwingConstants.CENTER);
	}

	/** What an alert for the row goes off for; CalendarAlertInfo.NONE when the row gets none. */
	protected abstract CalendarAlertInfo createAlertInfo(CalendarRow row);

	/**
	 * Folds a null row, a null info and an info without a date into NONE, so callers only need to
	 * test for NONE by identity.
	 */
	private CalendarAlertInfo alertInfo(CalendarRow row) {
		CalendarAlertInfo info = row == null ? null : createAlertInfo(row);
		return info == null || info.getDate() == null ? CalendarAlertInfo.NONE : info;
	}

	/**
	 * The column shows only an icon, never text.
	 */
	@Override
	public String getCellText(CalendarRow row) {
		return EMPTY;
	}

	@Override
	public void renderCell(CalendarTableView view, CalendarRow cell, Component renderer, boolean selected, boolean focused) {
		super.renderCell(view, cell, renderer, selected, focused);
		// Renderers are reused from cell to cell, so the icon is cleared explicitly on rows
		// without an alert.
		if (renderer instanceof JLabel) {
			((JLabel) renderer).setIcon(alertInfo(cell) == CalendarAlertInfo.NONE ? null : Resources.ALERT_ICON);
		}
	}

	@Override
	public String getTooltip(CalendarTableView view, CalendarRow row, MouseEvent e) {
		return alertInfo(row).getName();
	}

	/** Sets an alert, named after the event, that pops up at the event's time. */
	@Override
	public void handleClick(CalendarTableView view, CalendarRow row, MouseEvent e) {
		// Rows without a dated alert do nothing when clicked.
		CalendarAlertInfo info = alertInfo(row);
		if (info == CalendarAlertInfo.NONE) {
			return;
		}
		// Each click adds another alert; nothing here checks whether one is already set for the
		// event.
		AlertDefinition alert = new AlertDefinition(info.getName());
		TimeCondition time = new TimeCondition(alert);
		time.setTime(new DateTime(info.getDate()));
		// The time condition is added before the alert is stored, so the stored alert always has
		// its trigger.
		alert.getConditions().add(time);
		alert.setShowPopup(true);
		ClientContext.getInstance().getClientService().getChainStore().add(alert);
	}
}
