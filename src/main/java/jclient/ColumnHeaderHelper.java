/*
 * Sets a table column's header from a pair of columns. It uses a composite renderer when the
 * second column is a CompositeColumn, a single plain header when both header texts match, and
 * otherwise a two-line renderer with the first text over the second. updateHeader picks the case,
 * applyHeaderRenderer reuses an existing two-line renderer by changing its texts, and
 * installRenderer swaps composite renderers while keeping the ColumnLayout's registered renderers
 * in step.
 */
package jclient;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jcolumn.Column;
import jcolumn.CompositeColumn;
import jtable.layout.ColumnLayout;
import jutils.Log;

public class ColumnHeaderHelper {
	public static void updateHeader(
		final ColumnLayout columnLayout,
		final Column thisColumn,
		final Column nextColumn,
		final TableColumn tableColumn) {
		final boolean isBatch = ClientContext.batchMode != 0;
		if (!isBatch)
			{
			if (nextColumn instanceof CompositeColumn) {
				installRenderer(columnLayout, thisColumn, nextColumn,
					tableColumn);
				return;
			}

			// With a missing column the header is two-line, and the line for that column is null.
			if (thisColumn == null || nextColumn == null) {
				applyHeaderRenderer(tableColumn, thisColumn, nextColumn);
				return;
			}

			// Matching text such as Bid over Bid collapses to the single header Bid; Bid and Size
			// fall through to a two-line header.
			if (Log.equalsText(thisColumn.getHeaderText(),
				nextColumn.getHeaderText())) {
				tableColumn.setHeaderValue(thisColumn.getHeaderText());
				return;
			}
		}
		else if (Log.equalsText(nextColumn.getHeaderText(),
			nextColumn.getHeaderText()))
			tableColumn.setHeaderValue(thisColumn.getHeaderText());

		applyHeaderRenderer(tableColumn, thisColumn, nextColumn);
	}

    private static void applyHeaderRenderer(final TableColumn tableColumn,
            final Column column1, final Column column2) {
        final boolean isBatch = ClientContext.batchMode != 0;
        String headerText1;
        String headerText2;

        if (!isBatch) {
            if (column1 == null) {
                headerText1 = null;
            } else {
                headerText1 = column1.getHeaderText();
            }
        } else {
            headerText1 = column1.getHeaderText();
        }

        if (!isBatch) {
            if (column2 == null) {
                headerText2 = null;
            } else {
                headerText2 = column2.getHeaderText();
            }
        } else {
            headerText2 = column2.getHeaderText();
        }

        if (!isBatch) {
            // Reusing the installed renderer keeps the same renderer object on the column and
            // changes only its texts.
            if (tableColumn.getHeaderRenderer() instanceof TwoLineHeaderRenderer) {
                final TwoLineHeaderRenderer renderer = (TwoLineHeaderRenderer) tableColumn.getHeaderRenderer();

                renderer.setTopText(headerText1);
                renderer.setBottomText(headerText2);

                return;
            }
        }

        tableColumn.setHeaderRenderer(new TwoLineHeaderRenderer(column1, column2));
    }

    private static void installRenderer(final ColumnLayout columnLayout,
            final Column column1, final Column column2,
            final TableColumn tableColumn) {
        final boolean isBatch = ClientContext.batchMode != 0;
        final CompositeHeaderRenderer renderer = new CompositeHeaderRenderer(column1, column2);

        final TableCellRenderer oldRenderer = tableColumn.getHeaderRenderer();

        if (!isBatch) {
            // The old composite renderer is removed from the layout before the new one is added,
            // so the layout never holds both.
            if ((oldRenderer instanceof CompositeHeaderRenderer)) {
                if (columnLayout != null)
                    columnLayout.removeRenderer((CompositeHeaderRenderer) oldRenderer);
                tableColumn.setHeaderRenderer(renderer);
            } else {
                tableColumn.setHeaderRenderer(renderer);
            }

            // Without a layout the renderer is only set on the column, and nothing is refreshed.
            if (columnLayout == null)
                return;
            columnLayout.addRenderer(renderer);
        }

        columnLayout.refresh();
    }

    private ColumnHeaderHelper() {
    }
}
