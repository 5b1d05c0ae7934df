/*
 * Compares the instrument's total volume of the day with a whole-number limit. ClientService skips
 * the test while the total is Long.MAX_VALUE; otherwise it compares both as doubles through isMet.
 */
package trader.alert.data;

import jclient.Instrument2;
import jutils.Log;

/**
 * Met when the instrument's traded volume of the day reaches the given volume.
 */
public class VolumeCondition extends ValueCondition {
    public static final ConditionType TYPE = new ConditionType(TYPE_VOLUME, "Volume");

    /**
     * Integer.MAX_VALUE until set, and validate rejects that value and any negative one. With >=
     * and 10000, a total of 12000 meets it.
     */
    private int volume = Integer.MAX_VALUE;

    public VolumeCondition(AlertOwner owner, Instrument2 instrument) {
        super(owner, TYPE.getCode(), instrument);
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public Condition copy() {
        VolumeCondition copy = new VolumeCondition(getOwner(), getInstrument());
        copy.volume = volume;
        return copyOperator(copy);
    }

    @Override
    public void validate() throws InvalidConditionException {
        validateInstrument();
        if (volume == Integer.MAX_VALUE || volume < 0)
            throw new InvalidConditionException("No volume for the volume condition");
    }

    @Override
    public String toText() {
        return label() + "Volume " + getOperator().getSign() + " " + Log.formatNumber(volume);
    }

    @Override
    public String toXml() {
        return xml("volume", instrumentXml(), Integer.toString(volume));
    }
}
