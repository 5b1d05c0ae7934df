/*
 * Receives a row's loaded body and opens the newswire tooltip for it. It uses the table's font
 * when the mouse event came from a JTable and null otherwise, which makes the tooltip fall back to
 * ToolTip.font; the first string goes to show as its url.
 */
package feature.rss.newswire;

import java.awt.Font;

import javax.swing.JTable;

import feature.rss.BodyCallback;

class TooltipCallback implements BodyCallback {

    TooltipCallback(RowTooltipTask tooltipTask) {
        task = tooltipTask;
    }

    public void onBody(String body, String detail) {
        Object source = task.event.getSource();
        Font font;
        if (NewswirePanel.flowState == 0) {
            if (!(source instanceof JTable)) {
                font = null;
            } else {
                source = task.event.getSource();
                font = ((JTable) source).getFont();
            }
        } else {
            font = ((JTable) source).getFont();
        }
        NewswireTooltip.show(task.item, body, task.row, task.event, font);
    }

    final RowTooltipTask task;
}
