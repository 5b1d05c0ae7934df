/*
 * A combo handler that loads the spec's legs at construction and adds each resolved leg as an
 * instrument. Outside batch mode it first replaces the leg's ratio with the spec's ratio factor,
 * when one is present and valid.
 */
package jclient;

import norrivio.attribs.RatioFactor;
import jalrorio.ComboLeg;
import jalrorio.ComboLegListener;
import jalrorio.ComboLegLoader;
import talrenex.ComboSpec;
import jsecdef.SecDef;

public class RatioFactorHandler extends ComboHandler implements ComboLegListener {
	public RatioFactorHandler(ComboSpec spec) {
		super(spec);

		// Passes itself as the listener, so each resolved leg arrives in onLegResolved.
		new ComboLegLoader(this, spec.getLegs(), null, getContext(), spec.getExchange()).start();
	}

	@Override
	public void onLegResolved(SecDef secDef, ComboLeg leg) {
		final boolean isBatch = ClientContext.batchMode != 0;

		final boolean hasFactor = !isBatch
				&& getSpec().getAttributes().has(RatioFactor.TYPE);

		if (hasFactor) {
			final double firstComponent = getSpec().getAttributes().getRatioFactor();

			if (RatioFactor.isValid(firstComponent))
				leg.setRatio(firstComponent);
		}

		final Instrument2 thisInstrument = getContext().getInstrumentFactory()
				.createInstrument(secDef, leg);

		// A leg for which the factory returns null is skipped.
		if (thisInstrument != null)
			addLeg(thisInstrument, new LegAddedCallback(this));
	}
}
