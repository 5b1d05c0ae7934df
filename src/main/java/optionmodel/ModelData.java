package optionmodel;

import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.nia.model.OptionModel;

import jclient.Instrument2;

import jsecdef.SecDef;

/**
 * An option's quotes and its underlying's price at one moment, and the model values they give.
 * Double.MAX_VALUE marks a value that can't be worked out.
 */
public class ModelData {
    /** the models, the values worked out at a price of the option */
    public static final int IMPLIED_VOLATILITY = 0;
    public static final int DELTA = 1;
    public static final int GAMMA = 2;
    public static final int VEGA = 3;

    /** the tick types of the option's prices */
    public static final int BID = 1;
    public static final int ASK = 2;
    public static final int LAST = 4;

    private final Instrument2 option;
    private final double bid;
    private final double ask;
    private final double last;
    private final double underlyingPrice;

    public ModelData(Instrument2 option, double bid, double ask, double last, double underlyingPrice) {
        this.option = option;
        this.bid = bid;
        this.ask = ask;
        this.last = last;
        this.underlyingPrice = underlyingPrice;
    }

    /** the model's value at the option's price of the tick type */
    public double getValue(int model, int tickType) {
        // An unknown tick type gives price 0, which is refused below as MAX_VALUE.
        double price = tickType == BID ? bid : tickType == ASK ? ask : tickType == LAST ? last : 0;
        SecDef secDef = option.getSecDef();
        double years = secDef == null ? 0 : OptionModelService.yearsTo(secDef.getExpiry());
        // !(x > 0) also catches NaN. years is 0 when there is no definition, the expiry is
        // unreadable or it is past.
        if (!(price > 0) || !(underlyingPrice > 0) || years <= 0 || price == Double.MAX_VALUE || underlyingPrice == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        OptionModel optionModel = new OptionModel();
        optionModel.setStrike(secDef.getStrike());
        optionModel.setRight(secDef.getRight() == jfix.OptionRight.PUT.code() ? Right.PUT : Right.CALL);
        optionModel.setTimeToExpiry(years);
        optionModel.setUnderlyingPrice(underlyingPrice);
        double volatility = optionModel.impliedVol(price);
        // NaN when no volatility fits the price.
        if (Double.isNaN(volatility)) {
            return Double.MAX_VALUE;
        }
        if (model == IMPLIED_VOLATILITY) {
            return volatility;
        }
        double[] value = {Double.MAX_VALUE};
        // requestComputation answers before it returns, so value[0] is set by then. It stays
        // MAX_VALUE when the result is null. 30 steps go unused by the closed-form model.
        OptionModelService.getInstance().requestComputation(option, volatility, underlyingPrice, (vol, result) -> {
            if (result != null) {
                // An unknown model constant gives MAX_VALUE.
                value[0] = model == DELTA ? result.getDelta() : model == GAMMA ? result.getGamma() : model == VEGA ? result.getVega() : Double.MAX_VALUE;
            }
        }, 30);
        return value[0];
    }
}
