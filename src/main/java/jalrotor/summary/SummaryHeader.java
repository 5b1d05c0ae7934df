/*
 * Table header that shows a per-column tooltip taken from the summary table's model, falling back
 * to the inherited header tooltip when the model gives none or the pointer is over no column.
 */
package jalrotor.summary;

import jalrotor.base.EventUtils;

import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

import jtable.basic.TableColumnTips;

class SummaryHeader extends TableColumnTips {
   final SummaryTable table;

   SummaryHeader(SummaryTable table, TableColumnModel model) {
      super(model);
      this.table = table;
   }

   @Override
   public String getToolTipText(MouseEvent p_event) {
      if (!EventUtils.acceptsTooltip(p_event) ) {
         // Returning null shows no tooltip at all when EventUtils rejects the event.
         return null;
      }

      int col = columnAtPoint(p_event.getPoint() );
      // Converts the view column to its model index first, since view and model column order can
      // differ.
      String toolTip = col >= 0 ? SummaryTable.modelOf(table).getHeaderTooltip(table.convertColumnIndexToModel(col) ) : null;
      if (toolTip != null )
         return toolTip;

      return super.getToolTipText(p_event);
   }
}
