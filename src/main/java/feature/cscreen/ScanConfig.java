/*
 * Holds the scan settings attached to an instrument. They are decoded from a binary record and
 * copied into the instrument's own config so that its row redraws. The byte-array constructor
 * reads the fields in a fixed order through a DataInputStream. The getters and has* checks then
 * turn placeholder values into "absent". applyTo pushes a copy into the instrument's config,
 * creating one if none exists, and then fires a row change.
 */
package feature.cscreen;

import feature.rss.reuters.NewsEvent;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.Instrument2;
import jclient.Row;

import jutils.DateTime;
import jutils.Log;

/**
 * A 'scanned' instrument apparently has a configuration object attached
 */
public class ScanConfig
{
    private String displayName;
    private String displayCode;
    private String exchangeCode;
    private double lowValue;
    private double highValue;
    private int minCount;
    private int maxCount;
    private boolean filterEnabled;
    private double lowPrice;
    private double highPrice;
    private int minVolume;
    private int maxVolume;
    private boolean sortEnabled;
    private int sortOrder;
    private int sourceType;

    private String cachedLabel;

    public ScanConfig() {
    }

    /**
     * Reads a 4-byte float widened to double. When sentinel is 0, a NaN becomes Double.MAX_VALUE,
     * so NaN never reaches the caller.
     */
    public static double readOptionalDouble(DataInputStream in) throws IOException {
        double v = in.readFloat();
        if(sentinel == 0){
            if (Double.isNaN(v)) {
                v = Double.MAX_VALUE;
            }
        }
        return v;
    }

    /**
     * Reads, in order: an int sourceType; then, for type 1, two floats and two ints; a filter
     * flag; two price floats; two volume ints; a sort flag; a sort-order int; and three strings
     * via NewsEvent.readString. When sentinel is 0 and the type is not 1, parsing stops after the
     * first int and the other fields keep their defaults. A read error, such as a truncated
     * buffer, is logged, and the fields read before it keep their values.
     */
    public ScanConfig(byte[] buf)
    {
        int i = sentinel;
        ByteArrayInputStream bais = new ByteArrayInputStream(buf);
        DataInputStream d = new DataInputStream(bais);

        try {
            sourceType = d.readInt();
            if(i==0) {
                if (sourceType != 1) {
                    return;
                }
                lowValue = readOptionalDouble(d);
                highValue = readOptionalDouble(d);
                minCount = d.readInt();
                maxCount = d.readInt();
            }
            int tmp = d.readInt();
            // When sentinel is 0, only an exact 1 enables the flag. For example, 3 becomes 0 and
            // disables it, whereas the bit mask alone would enable it.
            if(i==0)
            tmp = (tmp == 1 ? 1 : 0);
            filterEnabled = ((tmp & 0x1) != 0);

            lowPrice = readOptionalDouble(d);
            highPrice = readOptionalDouble(d);

            minVolume = d.readInt();
            maxVolume = d.readInt();

            tmp = d.readInt();
            if(i==0)
                tmp = (tmp == 1 ? 1 : 0);
            sortEnabled = ((tmp & 0x1) != 0);
            sortOrder = d.readInt();

            exchangeCode = NewsEvent.readString(d);
            displayName = NewsEvent.readString(d);
            displayCode = NewsEvent.readString(d);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

	/**
	 * When sentinel is 0 and Log.isEmpty reports the name empty, "-" is shown instead.
	 */
	public String getDisplayName() {
        if(sentinel==0)
            if (Log.isEmpty(displayName)) {
                return "-";
            }
        return displayName;
    }

    public String getDisplayCode()
    {
        if(sentinel==0)
            if (Log.isEmpty(displayCode)) {
                return "-";
            }
        return displayCode;
    }
    
    public String getExchangeCode()
    {
        return exchangeCode;
    }

    public double getLowValue() {
        return lowValue;
    }

    public double getHighValue() {
        return highValue;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * The count counts as present only when Log.isSet accepts it and, when sentinel is 0, it is
     * not -1. The value -1 marks an absent bound.
     */
    public boolean hasMinCount() {
        int i = sentinel;
        boolean b = Log.isSet(minCount);
        if(i==0){
            if(b){
                b = minCount != -1;
            }
        }
        return b;
    }

    /**
     * Same rule as hasMinCount, applied to maxCount.
     */
    public boolean hasMaxCount() {
        int i = sentinel;
        boolean b = Log.isSet(maxCount);
        if(i==0){
            if(b){
                b = maxCount != -1;
            }
        }
        return b;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public double getHighPrice() {
        return highPrice;
    }

    /**
     * Same -1 placeholder rule, applied to the volume bounds.
     */
    public boolean hasMinVolume() {
        int i = sentinel;
        boolean b = Log.isSet(minVolume);
        if(i==0){
            if(b){
                b = minVolume != -1;
            }
        }
        return b;
    }

    public boolean hasMaxVolume() {
        int i = sentinel;
        boolean b = Log.isSet(maxVolume);
        if(i==0){
            if(b){
                b = maxVolume != -1;
            }
        }
        return b;
    }

    public int getMinVolume() {
        return minVolume;
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    /**
     * Formats sortOrder as a date through DateTime and caches the text in cachedLabel. A sortOrder
     * of 0 leaves the label null. copyFrom clears the cache, so a copied sort order is reformatted
     * on the next call.
     */
    public String getSortLabel() {
        int i = sentinel;
        String msg = cachedLabel;
        if(i==0){
            if ((msg == null)&&(i==0)) {
                if (sortOrder != 0) {
                    msg = new DateTime((long) sortOrder).formatDate();
                    cachedLabel = msg;
                }
            }
            msg = cachedLabel;
        }
        return msg;
    }

    public void applyTo(Row source)
    {
        applyTo(source.getInstrument());
    }
    
    /**
     * When sentinel is 0 and the instrument has no config yet, a blank one is created first.
     * copyFrom then overwrites its fields. fireChanged runs last, so the row redraws with the new
     * values.
     */
    public void applyTo(Instrument2 destination)
    {
        int i = sentinel;
        ScanConfig inst = destination.getScanConfig();
        if(i==0){
            if (inst == null) {
                destination.setScanConfig(new ScanConfig());
            }
            inst =destination.getScanConfig();
        }
        inst.copyFrom(this);
		destination.getRow().fireChanged();
    }

    /**
     * Copies bounds, counts, prices, volumes, names, the exchange and the sort order.
     * filterEnabled, sortEnabled and sourceType are not copied and keep the destination's values.
     * cachedLabel is cleared because sortOrder may have changed.
     */
    private void copyFrom(ScanConfig source) {
        lowValue = source.lowValue;
        highValue = source.highValue;
        minCount  = source.minCount;
        maxCount  = source.maxCount;
        displayName = source.displayName;
        displayCode = source.displayCode;
        lowPrice = source.lowPrice;
        highPrice = source.highPrice;
        minVolume = source.minVolume;
        maxVolume = source.maxVolume;
        exchangeCode = source.exchangeCode;
        sortOrder = source.sortOrder;
        cachedLabel = null;
    }
    public static int sentinel;
    private static final String EMPTY_MARK = "-";
}
