package feature.mdbuttons;

import java.util.Set;

import javax.swing.table.TableColumnModel;

import jclient.Instrument2;

import jfix.Settings2;

import jtable.basic.TableView;
import jtable.overline.OverlineBounds;
import jtable.overline.OverlineDataType;

/**
 * Available for enabled Moody settings, unrestricted instruments with ratings, and tables showing
 * the column in moodyColumnIds.
 */
public class MoodyRatingsOverlineProvider extends AbstractOverlineProvider {
    public static final Set moodyColumnIds = setOf(0x77);

    @Override
    public Settings2 getSettings() {
        return sharedClient().getSettingsRoot().getMoodySettings();
    }

    public MoodyRatingsOverlineProvider() {

        super(OverlineDataType.MOODY_RATINGS, "MOODY_RATINGS");
    }

    /**
     * Checks short-circuit: settings, restriction, ratings, then columns. getRatings() is called
     * only for unrestricted instruments.
     */
    public static boolean checkAvailability(TableView tableView,
            TableColumnModel columnModel, Instrument2 i) {
        boolean result;

        result = sharedClient().getSettingsRoot()
                .getMoodySettings().isEnabled();

        if (result) {
            result = Instrument2.isRestricted(i);

            if (!result) {
                result = i.getRatings().hasRatings();

                if (result) {
                    result = anyColumnMatches(tableView, columnModel,
                            moodyColumnIds);
                    return result;
                }

            }

            result = false;
        }

        return result;
    }

    @Override
    public boolean isAvailableForTable(TableView tableView) {

        // Passing null as the model is fine because the match reads only the view.
        return anyColumnMatches(tableView, null, moodyColumnIds);
    }

    /**
     * True only for unrestricted instruments whose ratings report hasRatings; settings and columns
     * are not checked.
     */
    @Override
    public boolean isAvailableForClient(Instrument2 i) {
        boolean result;

        result = Instrument2.isRestricted(i);

        if (!result) {
            result = i.getRatings().hasRatings();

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
            TableColumnModel columnModel, Instrument2 instrument) {
        return checkAvailability(tableView, columnModel,
                instrument);

    }

    @Override
    public OverlineBounds measureColumns(TableView tableView,
            TableColumnModel columnModel) {
        OverlineBounds result;

        result = MdButtonsUtilities.computeOverlineBounds(this.getDataType(),
                tableView, columnModel, false);

        return result;
    }
}
