/*
 * Offers the fundamentals overline for instruments that RatiosSupport accepts. checkAvailability
 * tests, in order, the feature's settings switch, that the instrument is not restricted, ratios
 * support, and a fundamentals column in the table. isAvailableForClient keeps only the instrument
 * tests and isAvailableForTable only the column test. Bounds come from the shared
 * MdButtonsUtilities computation.
 */
package feature.mdbuttons;

import java.util.Set;

import javax.swing.table.TableColumnModel;

import feature.company.ratios.RatiosSupport;

import jclient.Instrument2;

import jcolumn.ColumnIds;

import jfix.Settings2;

import jtable.basic.TableView;
import jtable.overline.OverlineBounds;
import jtable.overline.OverlineDataType;

public class FundamentalsOverlineProvider extends AbstractOverlineProvider {

    /**
     * Built once when the class loads; anyColumnMatches compares each table column's id against
     * this set.
     */
    public static final Set fundamentalsColumnIds = setOf(ColumnIds.FUNDAMENTALS);

    @Override
    public Settings2 getSettings() {
        return sharedClient().getSettingsRoot().getFundamentalsSettings();
    }

    public FundamentalsOverlineProvider() {
        super(OverlineDataType.FUNDAMENTALS, "REUTERS_FUNDAMENTALS");
    }

    /**
     * A disabled setting returns false before the instrument is examined, and a restricted or
     * unsupported instrument returns false before any column is scanned; only when all three pass
     * does the column scan decide the result.
     */
    public static boolean checkAvailability(TableView tableView,
            TableColumnModel columnModel, Instrument2 i) {
        boolean result;

        result = sharedClient().getSettingsRoot()
                .getFundamentalsSettings().isEnabled();

        if (result) {
            result = Instrument2.isRestricted(i);

            if (!result) {
                result = RatiosSupport.isSupported(i);

                if (result) {
                    result = anyColumnMatches(tableView, columnModel,
                            fundamentalsColumnIds);
                    return result;
                }
            }

            result = false;
        }

        return result;
    }

    @Override
    public boolean isAvailableForTable(TableView tableView) {
        return anyColumnMatches(tableView, null, fundamentalsColumnIds);
    }

    /**
     * Settings and columns are not consulted: true only for an unrestricted instrument that
     * RatiosSupport accepts.
     */
    @Override
    public boolean isAvailableForClient(Instrument2 i) {
        boolean result;

        result = Instrument2.isRestricted(i);

        if (!result) {
            result = RatiosSupport.isSupported(i);

            if (result) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    @Override
    public boolean isAvailableFor(TableView tableView,
            TableColumnModel columnModel, Instrument2 i) {
        return checkAvailability(tableView, columnModel, i);
    }

    /**
     * Passes false as the last argument, as the ratings and WSH providers do.
     */
    @Override
    public OverlineBounds measureColumns(TableView tableView,
            TableColumnModel columnModel) {

        OverlineBounds result;

        result = MdButtonsUtilities.computeOverlineBounds(this.getDataType(),
                tableView, columnModel, false);

        return result;
    }
}
