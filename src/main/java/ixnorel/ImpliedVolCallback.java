package ixnorel;

import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.nia.model.OptionModel;

import jclient.Instrument2;

import jsecdef.SecDef;

import optionmodel.ComputationListener;
import optionmodel.ComputationResult;
import optionmodel.OptionModelService;

/**
 * Works out an option's implied volatility for an API client: the volatility at which the pricing
 * model gives the option's price the client named, at the underlying price it named, the option's
 * strike, right and time to its expiry (no interest, carry or dividend, which the request does not
 * give), with the option's sensitivities at that volatility. The result goes to the client under the
 * request's id.
 */
class ImpliedVolCallback implements Runnable, ComputationListener {
	final ImpliedVolatilityRequest request;
	final Instrument2 option;

	ImpliedVolCallback(ImpliedVolatilityRequest request, Instrument2 option) {
		this.request = request;
		this.option = option;
	}

	public void run() {
		double optionPrice = ImpliedVolatilityRequest.getOptionPrice(request);
		double underlyingPrice = ImpliedVolatilityRequest.getUnderlyingPrice(request);
		SecDef secDef = option.getSecDef();
		double years = OptionModelService.yearsTo(secDef.getExpiry());
		double vol = Double.NaN;
		// An expired option or any non-positive price or strike leaves vol as NaN, which the
		// client then gets as no volatility found.
		if (years > 0 && underlyingPrice > 0 && optionPrice > 0 && secDef.getStrike() > 0) {
			OptionModel model = new OptionModel();
			model.setStrike(secDef.getStrike());
			// Any right code other than PUT is priced as a call.
			model.setRight(secDef.getRight() == jfix.OptionRight.PUT.code() ? Right.PUT : Right.CALL);
			model.setTimeToExpiry(years);
			model.setUnderlyingPrice(underlyingPrice);
			vol = model.impliedVol(optionPrice);
		}
		// The computation is requested even with a NaN vol, so the client gets an answer under its
		// id either way.
		OptionModelService.getInstance().requestComputation(option, vol, underlyingPrice, this, 30);
	}

	/** the sensitivities at the volatility found; none when no volatility gives the client's price */
	public void onComputation(double value, ComputationResult result) {
		// NaN means no volatility was found; the greeks are then sent as NaN instead of being read
		// from result.
		boolean found = !Double.isNaN(value);
		request.connection.sendOptionComputation(request.getMessageType(), value, found ? result.getDelta() : Double.NaN,
				ImpliedVolatilityRequest.getOptionPrice(request), ImpliedVolatilityRequest.getUnderlyingPrice(request),
				found ? result.getGamma() : Double.NaN, found ? result.getVega() : Double.NaN);
	}
}
