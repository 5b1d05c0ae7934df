package jclient;

import jalrorio.SecurityInfo;
import jsecdef.SecDef;

/**
 * Makes the session's instruments from what is kept of them: a security definition and the
 * listing it was made for.
 */
public class InstrumentFactory {
    /**
     * With a listing, the result is what Instrument2.canonical gives for the new object, the
     * instance windows share, which need not be the object made here.
     */
    public Instrument2 create(SecDef secDef, SecurityInfo info) {
        if (info == null) {
            // known by its symbol alone: its definition is looked up when asked for
            return new Instrument2(0, secDef.getSymbol(), "", "", "", "");
        }
        Instrument2 instrument = new Instrument2(info.getConid(), secDef.getSymbol(), info.getExchange(),
                info.getCurrency(), info.getSecType(), info.getAccount());
        instrument.setSecDef(secDef);
        return Instrument2.canonical(instrument);
    }

    /** made as create does, with what the server lets the session do with it */
    public Instrument2 create(SecDef secDef, jalrorio.ApplicationInfo info) {
        // The capabilities are added to the instance create returned, so with a listing they land
        // on the shared canonical one.
        Instrument2 instrument = create(secDef, (SecurityInfo) info);
        instrument.getCapabilities().addAll(info.getCapabilities());
        return instrument;
    }

    /** the instrument of a combination defined on the base definition, with the combination's legs */
    public Instrument2 createCombo(SecDef base, jalrorio.ComboOrder combo) {
        // A combo instrument is not made canonical: each call gives its own instance, typed BAG,
        // with no currency or account.
        Instrument2 instrument = new Instrument2(base.getConid(), base.getSymbol(), base.getExchange(), "", "BAG", "");
        instrument.setSecDef(base);
        instrument.setLegs(new scanner.LegList(combo.getLegsDescription()));
        return instrument;
    }

    /** the instrument of a definition the server returned, by its contract id, exchange, currency and type */
    public Instrument2 create(SecDef secDef) {
        jfix.Contract2 type = secDef.getSecType();
        Instrument2 instrument = new Instrument2(secDef.getConid(), secDef.getSymbol(), secDef.getExchange(),
                jutils.Log.notNull(secDef.getCurrency()),
                type == null ? "" : type.getCode(), "");
        instrument.setSecDef(secDef);
        return Instrument2.canonical(instrument);
    }

    /**
     * The instrument of a combo's leg, apart from the session's own instance of the contract:
     * bought for a positive ratio, sold for a negative one; none for a leg without a contract id.
     */
    public Instrument2 createInstrument(SecDef secDef, jalrorio.ComboLeg leg) {
        if (secDef == null || secDef.getConid() <= 0) {
            return null;
        }
        jfix.Contract2 type = secDef.getSecType();
        // Not made canonical, so the side set below stays on this leg's instance and leaves the
        // session's instance of the contract alone.
        Instrument2 instrument = new Instrument2(secDef.getConid(), secDef.getSymbol(), secDef.getExchange(), "",
                type == null ? "" : type.getCode(), "");
        instrument.setSecDef(secDef);
        // A ratio of zero counts as bought: only a negative one gives '2'.
        instrument.setSide(leg.getExactRatio() < 0 ? '2' : '1');
        return instrument;
    }
}
