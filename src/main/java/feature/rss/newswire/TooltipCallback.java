package feature.rss.newswire;

import java.awt.Font;

import javax.swing.JTable;

import feature.rss.BodyCallback;

/**
 * Shows the tooltip once the body has loaded, using the font of the source table.
 */
class TooltipCallback implements BodyCallback {

    TooltipCallback(RowTooltipTask rowtooltiptask) {
        task = rowtooltiptask;
    }

    public void onBody(String s, String s1) {
        Object obj = task.event.getSource();
        Font font;
        if (NewswirePanel.flowState == 0) {
            if (!(obj instanceof JTable)) {
                // A non-table source gives a null font, which the tooltip replaces with the
                // look-and-feel tooltip font.
                font = null;
            } else {
                obj = task.event.getSource();
                font = ((JTable) obj).getFont();
            }
        } else {
            font = ((JTable) obj).getFont();
        }
        NewswireTooltip.show(task.item, s, task.row, task.event, font);
    }

    final RowTooltipTask task;
}
