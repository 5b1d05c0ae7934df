package ixnorel;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.nia.model.OptionModel;

import jclient.Instrument2;

import jsecdef.SecDef;

/**
 * Works out an option's implied volatility for an API client: the volatility at which the pricing
 * model gives the option's price the client named, at the underlying price it named, the option's
 * strike, right and time to its expiry (no interest, carry or dividend, which the request does not
 * give), and its delta at that volatility. The result goes to the client under the request's id.
 */
class ImpliedVolCallback implements Runnable {
	private static final double MILLIS_PER_YEAR = 365D * 24 * 60 * 60 * 1000;

	final ImpliedVolatilityRequest request;
	final Instrument2 option;

	ImpliedVolCallback(ImpliedVolatilityRequest request, Instrument2 option) {
		this.request = request;
		this.option = option;
	}

	public void run() {
		double optionPrice = ImpliedVolatilityRequest.getVolLow(request);
		double underlyingPrice = ImpliedVolatilityRequest.getVolHigh(request);
		SecDef secDef = option.getSecDef();
		double years = yearsTo(secDef.getExpiry());
		double vol = Double.NaN;
		double delta = Double.NaN;
		if (years > 0 && underlyingPrice > 0 && optionPrice > 0 && secDef.getStrike() > 0) {
			OptionModel model = new OptionModel();
			model.setStrike(secDef.getStrike());
			model.setRight(secDef.getRight() == jfix.OptionRight.PUT.code() ? Right.PUT : Right.CALL);
			model.setTimeToExpiry(years);
			model.setUnderlyingPrice(underlyingPrice);
			vol = model.impliedVol(optionPrice);
			if (!Double.isNaN(vol)) {
				double bump = underlyingPrice / 1000;
				model.setUnderlyingPrice(underlyingPrice + bump);
				double up = model.price(vol);
				model.setUnderlyingPrice(underlyingPrice - bump);
				delta = (up - model.price(vol)) / (2 * bump);
			}
		}
		request.connection.sendOptionComputation(request.getMessageType(), vol, delta, optionPrice, underlyingPrice);
	}

	/** the years from now to the end of the expiry day (yyyyMMdd); 0 for none or one past */
	private static double yearsTo(String expiry) {
		if (expiry == null || expiry.length() < 8) {
			return 0;
		}
		try {
			long end = new SimpleDateFormat("yyyyMMdd").parse(expiry.substring(0, 8)).getTime() + 24 * 60 * 60 * 1000L;
			return Math.max(0, (end - System.currentTimeMillis()) / MILLIS_PER_YEAR);
		} catch (ParseException e) {
			return 0;
		}
	}
}
