package jclient;

import jalrorio.LogUtils;

import scanner.Leg;
import scanner.LegList;

/**
 * The legs of a combo contract, as its definition gives them.
 */
public class ComboLegs {
    private final LegList legs;

    ComboLegs(LegList legs) {
        this.legs = legs;
    }

    /** the first leg; null for a contract with none */
    public LogUtils getFirstLeg() {
        return getLeg(0);
    }

    /** the leg at the index, counted from 0; null where there is none */
    public LogUtils getLeg(int index) {
        if (index < 0 || index >= legs.size()) {
            return null;
        }
        Leg leg = legs.get(index);
        return new LogUtils(leg.getConid(), leg.getRatio());
    }
}
