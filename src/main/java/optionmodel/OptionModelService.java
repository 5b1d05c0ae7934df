package optionmodel;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.nia.model.OptionModel;

import jclient.Instrument2;

import jsecdef.SecDef;

/**
 * Prices options on the session's pricing model (com.ib.nia.model.OptionModel): an option's value
 * and sensitivities at a volatility and an underlying price, from its strike, right and the time to
 * its expiry, with no interest, carry or dividend.
 */
public class OptionModelService {
    private static final OptionModelService INSTANCE = new OptionModelService();
    /**
     * A 365-day year with no leap day.
     */
    private static final double MILLIS_PER_YEAR = 365D * 24 * 60 * 60 * 1000;

    public static OptionModelService getInstance() {
        return INSTANCE;
    }

    /**
     * Works the option out at once and tells the listener; the volatility is NaN in the answer when
     * the option has no strike or expiry ahead, or the prices are not positive. Sensitivities are
     * taken over a thousandth of the underlying price. steps is the size of the lattice a tree model
     * would take; this closed-form model needs none.
     */
    public void requestComputation(Instrument2 option, double volatility, double underlyingPrice,
            ComputationListener listener, int steps) {
        SecDef secDef = option == null ? null : option.getSecDef();
        double years = secDef == null ? 0 : yearsTo(secDef.getExpiry());
        // A null secDef gives years 0, so the check stops before secDef.getStrike() is reached.
        if (years <= 0 || secDef.getStrike() <= 0 || volatility <= 0 || underlyingPrice <= 0) {
            listener.onComputation(Double.NaN, null);
            return;
        }
        OptionModel model = new OptionModel();
        model.setStrike(secDef.getStrike());
        model.setRight(secDef.getRight() == jfix.OptionRight.PUT.code() ? Right.PUT : Right.CALL);
        model.setTimeToExpiry(years);
        // Example: underlying 100 gives a bump of 0.1, so delta is (up - down) / 0.2.
        double bump = underlyingPrice / 1000;
        // The price is taken at the unbumped underlying before the bumps below move it.
        model.setUnderlyingPrice(underlyingPrice);
        double price = model.price(volatility);
        // At volatility 0.25, the prices at 0.255 and 0.245 are taken: the change per point
        // (0.01).
        double vega = model.price(volatility + 0.005) - model.price(volatility - 0.005);
        model.setUnderlyingPrice(underlyingPrice + bump);
        double up = model.price(volatility);
        model.setUnderlyingPrice(underlyingPrice - bump);
        double down = model.price(volatility);
        // Central differences: delta is the slope across both bumps, gamma is (up - 2 * price +
        // down) / bump².
        listener.onComputation(volatility, new ComputationResult(price, (up - down) / (2 * bump),
                (up - 2 * price + down) / (bump * bump), vega));
    }

    /** the years from now to the end of the expiry day (yyyyMMdd); 0 for none or one past */
    public static double yearsTo(String expiry) {
        // A month-only expiry (six digits) gives 0.
        if (expiry == null || expiry.length() < 8) {
            return 0;
        }
        try {
            // Midnight after the expiry day, in the default time zone. The day itself counts.
            long end = new SimpleDateFormat("yyyyMMdd").parse(expiry.substring(0, 8)).getTime() + 24 * 60 * 60 * 1000L;
            // A past expiry gives 0, not a negative time.
            return Math.max(0, (end - System.currentTimeMillis()) / MILLIS_PER_YEAR);
        } catch (ParseException e) {
            return 0;
        }
    }
}
