/*
 * Ticker column that shows option implied volatility and subscribes to the single
 * OPTION_IMPLIED_VOLATILITY generic tick. The session's underlying-vol flag is read again on every
 * getValue and passed to the formatter, so changing it affects rows on their next repaint.
 * setVolTypeDefault and setVolTypeAlternate write the chosen vol type into the session's volume
 * settings.
 */
package jcolumn;

import generictick.GenericTickType;
import generictick.TickFields;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;

import jfix.VolType;

import ji18n.Language;

import jtable.overline.OverlineDataType;
import jtable.overline.OverlineSource;

/**
 * Column for underlying option implied volatility.
 */
public class UnderlyingOptionImpliedVolatilityColumn extends TickerColumn 
        implements TickerSource,
        ExtendedSource,
        OverlineSource {
    
    public OverlineDataType getOverlineDataType() {
        // Marks this column's overline data as market data.
        return OverlineDataType.MARKET_DATA;
    }

    public UnderlyingOptionImpliedVolatilityColumn() {
        super(59, 1306,
                ColumnGroups.OPTIONS);
        m_alignment = 4;
    }

    @Override
    public void initColumn(ClientContext context, Layout layout, int id) {
        // Always initializes with id 59, matching the constructor, whatever id is passed.
        super.initColumn(context, layout, 59);
        headerText = Language.get("Opt_Imp_Vol");
        tooltip = Language.get("Option_Implied_Volatility_Tip");
    }

    @Override
    public final Object getValue(Row row) {
        Instrument2 fi = row.getInstrument();
        // A row without an instrument shows an empty cell.
        if (fi == null) {
            return null;
        }
        return fi.getTickerData().getFormattedValue(
                getContext().getSession().isUnderlyingVol() ? true : false);
    }

    public GenericTickType[] getTickers() {
        // A new one-element array is built on each call.
        return new GenericTickType[]{TickFields.OPTION_IMPLIED_VOLATILITY};
    }

    public boolean isUsingUnderlyingVol() {
        // Reads the same session flag that getValue uses for formatting.
        return getContext().getSession().isUnderlyingVol() ? true : false;
    }

    public void setVolTypeDefault() {
        getContext().getSession().getVolumeSettings()
                .set(VolType.DEFAULT);
    }

    public void setVolTypeAlternate() {
        getContext().getSession().getVolumeSettings()
                .set(VolType.ALTERNATE);
    }
}
