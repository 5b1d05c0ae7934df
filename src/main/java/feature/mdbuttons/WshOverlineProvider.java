/*
 * Offers the WSH overline for entitled instruments. checkAvailability tests, in order, the
 * feature's settings switch, that the instrument is not restricted, that it is entitled, and that
 * the table shows a WSH column. isAvailableForClient keeps only the instrument tests and
 * isAvailableForTable only the column test. Bounds come from the shared MdButtonsUtilities
 * computation.
 */
package feature.mdbuttons;

import java.util.Set;

import javax.swing.table.TableColumnModel;

import jclient.Instrument2;

import jcolumn.ColumnIds;

import jfix.Settings2;

import jtable.basic.TableView;
import jtable.overline.OverlineBounds;
import jtable.overline.OverlineDataType;

public class WshOverlineProvider extends AbstractOverlineProvider {
    /**
     * A set built once from ColumnIds.WSH; anyColumnMatches checks table columns against it.
     */
    public static final Set wshColumnIds = setOf(ColumnIds.WSH);

    @Override
    public Settings2 getSettings() {
        return sharedClient().getSettingsRoot().getWshSettings();
    }

    public WshOverlineProvider() {
        super(OverlineDataType.WSH, "WSH");
    }

    /**
     * A disabled setting returns false before the instrument is examined, and a restricted or
     * unentitled instrument returns false before any column is scanned; only when all three pass
     * does the column scan decide the result.
     */
    public static boolean checkAvailability(TableView tableView,
            TableColumnModel columnModel, Instrument2 i) {
        boolean result;

        result = sharedClient().getSettingsRoot()
                .getWshSettings().isEnabled();

        if (result) {
            result = Instrument2.isRestricted(i);

            if (!result) {
                result = i.isEntitled();

                if (result) {
                    result = anyColumnMatches(tableView, columnModel,
                            WshOverlineProvider.wshColumnIds);
                    return result;
                }

            }

            result = false;
        }

        return result;
    }

    @Override
    public boolean isAvailableForTable(TableView tableView) {
        return anyColumnMatches(tableView, null, wshColumnIds);
    }

    /**
     * Settings and columns are not consulted: true only when the instrument is not restricted and
     * is entitled.
     */
    @Override
    public boolean isAvailableForClient(Instrument2 i) {
        boolean isAvailable;

        isAvailable = Instrument2.isRestricted(i);

        if (!isAvailable) {
            isAvailable = i.isEntitled();

            if (isAvailable)
                isAvailable = true;

            else
                isAvailable = false;

        } else
            isAvailable = false;

        return isAvailable;
    }

    @Override
    public boolean isAvailableFor(TableView tableView,
            TableColumnModel columnModel, Instrument2 i) {
        return checkAvailability(tableView, columnModel, i);
    }

    /**
     * Passes false as the last argument, as the fundamentals and ratings providers do.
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
