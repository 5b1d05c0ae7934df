/*
 * Holds one price bar as string fields, with numeric getters that parse them on demand. Volume,
 * weighted average, count, open, close and end time are cached after the first parse, and
 * MAX_VALUE marks a cache that is not yet filled. mergeItem folds a five-second HighLowDataItem
 * onto the end of the bar, which widens its range and reweights its averages. applyFactor divides
 * the price fields by an adjustment factor.
 */
package solleza.xml;

import solleza.TimeFormat;
import solleza.data.HighLowDataItem;

import jutils.DateTime;
import jutils.Log;
import jutils.ObjectDumper;

public class Bar
extends AdjustedEvent {
    private String m_hasGaps;
    private String m_high;
    private String m_low;
    private String m_open;
    private String m_close;
    /**
     * Volume, averages and total value default to "0", so merge arithmetic works before any setter
     * runs.
     */
    private String m_volume = "0";
    private String m_weightedAvg = "0";
    private String m_timeAvg = "0";
    private String m_count;
    private String m_totalValue = "0";
    /**
     * MAX_VALUE means the string is parsed again on the next read; mergeItem and scaleValues reset
     * these after rewriting the strings.
     */
    private transient double cachedVolume = Double.MAX_VALUE;
    private transient double cachedWeightedAvg = Double.MAX_VALUE;
    private transient double cachedOpen = Double.MAX_VALUE;
    private transient double cachedClose = Double.MAX_VALUE;
    private transient int cachedCount = Integer.MAX_VALUE;
    private transient long cachedEndMillis = Long.MAX_VALUE;
    private String m_endTime;

    public String getEndTime() {
        return this.m_endTime;
    }

    public String getHasGaps() {
        return this.m_hasGaps;
    }

    public String getHigh() {
        return this.m_high;
    }

    public String getLow() {
        return this.m_low;
    }

    public String getOpen() {
        return this.m_open;
    }

    public String getClose() {
        return this.m_close;
    }

    public String getVolume() {
        return this.m_volume;
    }

    public String getWeightedAvg() {
        return this.m_weightedAvg;
    }

    public String getTimeAvg() {
        return this.m_timeAvg;
    }

    public String getCount() {
        return this.m_count;
    }

    public String getTotalValue() {
        return this.m_totalValue;
    }

    public void setEndTime(String endTime) {
        this.m_endTime = endTime;
    }

    public void setHasGaps(String hasGaps) {
        this.m_hasGaps = hasGaps;
    }

    public void setHigh(String high) {
        this.m_high = high;
    }

    public void setLow(String low) {
        this.m_low = low;
    }

    public void setOpen(String open) {
        this.m_open = open;
    }

    public void setClose(String close) {
        this.m_close = close;
    }

    public void setVolume(String volume) {
        this.m_volume = volume;
    }

    public void setWeightedAvg(String weightedAvg) {
        this.m_weightedAvg = weightedAvg;
    }

    public void setTimeAvg(String timeAvg) {
        this.m_timeAvg = timeAvg;
    }

    public void setCount(String count) {
        this.m_count = count;
    }

    public void setTotalValue(String totalValue) {
        this.m_totalValue = totalValue;
    }

    /**
     * A null string, or anything other than "true" ignoring case, gives false.
     */
    public boolean isGapped() {
        return Boolean.valueOf(this.getHasGaps());
    }

    public double getHighValue() {
        return Double.parseDouble(this.getHigh());
    }

    public double getLowValue() {
        return Double.parseDouble(this.getLow());
    }

    public double getTimeAvgValue() {
        return Double.parseDouble(this.getTimeAvg());
    }

    /**
     * Cached end time minus the start time from Event.
     */
    public long getDurationMillis() {
        return this.getEndMillis() - this.getStartMillis();
    }

    public double getTotalValueNumber() {
        return Double.parseDouble(this.getTotalValue());
    }

    /**
     * When QueryResponse.NOTIFY_NAME is zero, only an item that starts exactly at the bar's end
     * and has at least one trade is merged. Its close replaces the bar's close, and its low and
     * high only widen the range.
     */
    public void mergeItem(HighLowDataItem highLowDataItem) {
        long endMillis = this.getEndMillis();
        long itemStartMillis = highLowDataItem.getStartTimeMillis();
        if (QueryResponse.NOTIFY_NAME == 0) {
            if (endMillis != itemStartMillis) {
                return;
            }
            if (highLowDataItem.getTradeCount() <= 0) {
                return;
            }
            this.setClose(String.valueOf(highLowDataItem.getClose()));
            this.cachedClose = Double.MAX_VALUE;
            if (highLowDataItem.getLow() < this.getLowValue()) {
                this.setLow(String.valueOf(highLowDataItem.getLow()));
            }
            if (highLowDataItem.getHigh() > this.getHighValue()) {
                this.setHigh(String.valueOf(highLowDataItem.getHigh()));
            }
        } else if (endMillis > itemStartMillis) {
            this.setHigh(String.valueOf(highLowDataItem.getHigh()));
        }
        // Volume-weighted average: bar avg 100 with volume 10 plus item avg 101 with volume 5
        // gives (1000 + 505) / 15 = 100.33.
        double newSum = this.getWeightedAvgValue() * this.getVolumeValue() + highLowDataItem.getWeightedAvg() * highLowDataItem.getVolume();
        double newVolume = this.getVolumeValue() + highLowDataItem.getVolume();
        this.setTotalValue(Double.toString(this.getTotalValueNumber() + highLowDataItem.getTotalValue()));
        this.setWeightedAvg(String.valueOf(newSum / newVolume));
        this.setVolume(String.valueOf(newVolume));
        this.cachedWeightedAvg = Double.MAX_VALUE;
        this.cachedVolume = Double.MAX_VALUE;
        // The bar's length in whole seconds before extension. The time average weights the bar by
        // those seconds and the item by five: (100 × 55 + 101 × 5) / 60 = 100.08.
        int barsInInterval = (int)(this.getDurationMillis() / 1000);
        this.setTimeAvg(String.valueOf((this.getTimeAvgValue() * (double)barsInInterval + highLowDataItem.getTimeAvg() * 5.0) / (double)(barsInInterval + 5)));
        // The end moves five seconds later, and the end-time cache is cleared so the next read
        // parses the new string.
        this.setEndTime(new DateTime(this.getEndMillis() + 5000).format());
        this.cachedEndMillis = Long.MAX_VALUE;
    }

    public String toString() {
        return "start time " + DateTime.formatForDisplay(this.getStartTime()) + ", end time " + DateTime.formatForDisplay(this.getEndTime()) + ", " + ObjectDumper.dump(this);
    }

    public double getVolumeValue() {
        if (QueryResponse.NOTIFY_NAME == 0) {
            if (this.cachedVolume == Double.MAX_VALUE) {
                this.cachedVolume = Double.parseDouble(this.getVolume());
            }
        }
        return this.cachedVolume;
    }

    public double getWeightedAvgValue() {
        if (QueryResponse.NOTIFY_NAME == 0) {
            if (this.cachedWeightedAvg == Double.MAX_VALUE) {
                this.cachedWeightedAvg = Double.parseDouble(this.getWeightedAvg());
            }
        }
        return this.cachedWeightedAvg;
    }

    /**
     * A null count string yields 0 instead of throwing.
     */
    public int getCountValue() {
        if (QueryResponse.NOTIFY_NAME == 0) {
            if (this.cachedCount == Integer.MAX_VALUE) {
                this.cachedCount = this.m_count == null ? 0 : QueryResponse.NOTIFY_NAME == 0 ? Integer.parseInt(this.getCount()) : Integer.parseInt(this.m_count);
            }
        }
        return this.cachedCount;
    }

    public double getOpenValue() {
        if (QueryResponse.NOTIFY_NAME == 0) {
            if (this.cachedOpen == Double.MAX_VALUE) {
                this.cachedOpen = Double.parseDouble(this.m_open);
            }
        }
        return this.cachedOpen;
    }

    public double getCloseValue() {
        if (QueryResponse.NOTIFY_NAME == 0) {
            if (this.cachedClose == Double.MAX_VALUE) {
                this.cachedClose = Double.parseDouble(this.m_close);
            }
        }
        return this.cachedClose;
    }

    /**
     * Parsed through TimeFormat.parseMillis and cached.
     */
    public long getEndMillis() {
        if (QueryResponse.NOTIFY_NAME == 0) {
            if (this.cachedEndMillis == Long.MAX_VALUE) {
                this.cachedEndMillis = TimeFormat.parseMillis(this.getEndTime());
            }
        }
        return this.cachedEndMillis;
    }

    /**
     * Divides prices by the factor, so a factor of 2 halves every price field.
     */
    @Override
    public void applyFactor(double factor) {
        this.scaleValues(factor, false);
    }

    /**
     * Each price string is rewritten only when it is non-empty; volume, count and total value are
     * left unchanged. Only open, close and weighted average have caches, so only those are reset.
     */
    private void scaleValues(double factor, boolean multiply) {
        boolean present = Log.isNotEmpty(this.m_high);
        if (QueryResponse.NOTIFY_NAME == 0) {
            if (present) {
                this.m_high = String.valueOf(multiply ? this.getHighValue() * factor : this.getHighValue() / factor);
            }
            present = Log.isNotEmpty(this.m_low);
            if (present) {
                this.m_low = String.valueOf(multiply ? this.getLowValue() * factor : this.getLowValue() / factor);
            }
            present = Log.isNotEmpty(this.m_open);
            if (present) {
                this.m_open = String.valueOf(multiply ? this.getOpenValue() * factor : this.getOpenValue() / factor);
            }
            present = Log.isNotEmpty(this.m_close);
            if (present) {
                this.m_close = String.valueOf(multiply ? this.getCloseValue() / factor : this.getCloseValue() / factor);
            }
            present = Log.isNotEmpty(this.m_timeAvg);
            if (present) {
                this.m_timeAvg = String.valueOf(multiply ? this.getTimeAvgValue() * factor : this.getTimeAvgValue() / factor);
            }
            present = Log.isNotEmpty(this.m_weightedAvg);
        }
        if (present) {
            this.m_weightedAvg = String.valueOf(multiply ? this.getWeightedAvgValue() * factor : this.getWeightedAvgValue() / factor);
        }
        this.cachedOpen = Double.MAX_VALUE;
        this.cachedClose = Double.MAX_VALUE;
        this.cachedWeightedAvg = Double.MAX_VALUE;
    }

}
