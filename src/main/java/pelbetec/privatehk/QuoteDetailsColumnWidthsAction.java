/*
 * Prints the header label and current width of every column in each quote details tab of the
 * detached quote details page. Labels come from matching each column against a fixed list of group
 * column classes. When no such page is found, it prints "No QD frame found" instead.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jcolumn.Column;
import jcolumn.TickerColumns;
import jcolumn.quotedetails.BidAskGroupColumn;
import jcolumn.quotedetails.EarningsGroupColumn;
import jcolumn.quotedetails.HighLowGroupColumn;
import jcolumn.quotedetails.HistoricalHighLowGroupColumn;
import jcolumn.quotedetails.LastGroupColumn;
import jcolumn.quotedetails.ValuationGroupColumn;
import jcolumn.quotedetails.VolumeGroupColumn;

import trader.quotedetails.QuoteDetailsTab;
import trader.tab.DetachedPage;
import trader.tab.Tab;

class QuoteDetailsColumnWidthsAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    QuoteDetailsColumnWidthsAction(SimulationMgr manager, String name) {
        super(name);
        this.parent = manager;
    }

    @Override
    public void execute(ClientContext context, Component component) {
        boolean enabled = PrivateHotkeyAction.enabled;
        DetachedPage page = getClient().getFrameManager().findPage(QuoteDetailsTab.class);
        if (!enabled) {
            if (page != null) {
                // Only tabs whose host is a QuoteDetailsTab are read; any other tab in the page is
                // skipped.
                for (int tabIndex = 0; tabIndex < page.getTabCount(); ++tabIndex) {
                    Tab tab = page.getTab(tabIndex);
                    if (tab.getTabHost() instanceof QuoteDetailsTab) {
                        QuoteDetailsTab quoteDetails = (QuoteDetailsTab) tab.getTabHost();
                        TickerColumns columns = quoteDetails.getTable().getColumns();

                        // Columns are printed in the table's column order, one line each.
                        for (int columnIndex = 0; columnIndex < columns.size(); ++columnIndex) {
                            Column column = (Column) columns.get(columnIndex);
                            String headerText = this.getHeaderText(column);
                            int width = column.getWidth();
                            this.getTarget().print("headerText=" + headerText + ", width=" + width);
                        }

                    }
                }

            } else {
                this.getTarget().print("No QD frame found");
            }
        }
    }

    /**
     * Tests the column against each group class in turn and returns the label of the first match.
     * For example, a VolumeGroupColumn yields "Volume". Because the first match wins, a column
     * that is an instance of more than one listed class gets the earlier label.
     */
    private String getHeaderText(Column column) {
        boolean enabled = PrivateHotkeyAction.enabled;
        boolean matches = column instanceof ValuationGroupColumn;
        if (!enabled) {
            if (matches) {
                return "Valuation";
            }

            matches = column instanceof LastGroupColumn;
        }

        if (!enabled) {
            if (matches) {
                return "Last";
            }

            matches = column instanceof BidAskGroupColumn;
        }

        if (!enabled) {
            if (matches) {
                // A BidAskGroupColumn is labelled "NBBO".
                return "NBBO";
            }

            matches = column instanceof HighLowGroupColumn;
        }

        if (!enabled) {
            if (matches) {
                return "Hi/Lo";
            }

            matches = column instanceof HistoricalHighLowGroupColumn;
        }

        if (!enabled) {
            if (matches) {
                return "52 Hi/Lo";
            }

            matches = column instanceof VolumeGroupColumn;
        }

        if (!enabled) {
            if (matches) {
                return "Volume";
            }

            matches = column instanceof EarningsGroupColumn;
        }

        if (!enabled) {
            if (matches) {
                return "Earnings";
            }

            matches = column instanceof ValuationGroupColumn;
        }

        // A column matching none of the listed classes is labelled "undefined".
        return matches ? "Valuation" : "undefined";
    }
}
