/*
 * Adapts one volatility curve and its option quotes to JFreeChart's XYDataset with a fixed series
 * layout: the curve's points sit in series 0 while live and in series 1 while frozen, call and put
 * quotes fill 2–17 by price method, and every index from 18 up is delegated to ExtraCurves. Curve
 * values are loaded from a PriceSource into a sorted strike map and converted from DEFAULT_UNIT
 * into the current vol unit. Edits through setItem and removeStrike are accepted only while
 * isDisplayable holds. getX and getY switch between absolute strikes and percent-from-spot by plot
 * mode, and changes are pushed to chart, view, freeze and pricing listeners and to the attached
 * controls.
 */
package com.ib.nia.omed.model;

import static com.ib.nia.omed.model.control.ControlDefaults.DEFAULT_UNIT;

import com.ib.jolt.ref.VolatilityValue;
import com.ib.jolt.ref.StrikeVolatility;
import com.ib.jolt.ref.Volatility.VolUnit;
import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;
import com.ib.nia.model.data.DataSeries;
import com.ib.nia.model.data.OptionQuote;
import com.ib.nia.model.data.OptionQuoteSet;
import com.ib.nia.omed.model.PlotModeModel.PlotMode;
import com.ib.nia.omed.model.control.FreezeListener;
import com.ib.nia.omed.model.control.ReferenceValueListener;
import com.ib.nia.omed.model.control.ControlHost;
import com.ib.nia.omed.model.control.DatasetControl;
import com.ib.nia.omed.model.control.DatasetController;
import com.ib.nia.omed.model.hierarchy.CurveNode;
import com.ib.nia.omed.model.hierarchy.UnderlyingTreeNode;
import com.ib.nia.omed.util.CurveControls;
import com.ib.nia.omed.util.StrikeGridSet;
import com.ib.nia.omed.view.volcurve.SeriesKeys;
import com.ib.nia.omed.view.volcurve.VolCurveView;
import com.ib.nia.omed.view.volcurve.VolCurveViewListener;
import com.ib.nia.service.PriceSource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

import javax.swing.SwingUtilities;

import org.jfree.data.general.DatasetChangeListener;
import org.jfree.data.xy.AbstractXYDataset;

/**
 * Exposes a volatility curve as a JFreeChart XYDataset.
 */
@SuppressWarnings("unchecked")
public class VolCurveDataset extends AbstractXYDataset implements ControlHost {

	public static final int SERIES_0 = 0;
	public static final int SERIES_1 = 1;
	public static final int SERIES_2 = 2;
	public static final int SERIES_3 = 3;
	public static final int SERIES_4 = 4;
	public static final int SERIES_5 = 5;
	public static final int SERIES_6 = 6;
	public static final int SERIES_7 = 7;
	public static final int SERIES_8 = 8;
	public static final int SERIES_9 = 9;
	public static final int SERIES_10 = 10;
	public static final int SERIES_11 = 11;
	public static final int SERIES_12 = 12;
	public static final int SERIES_13 = 13;
	public static final int SERIES_14 = 14;
	public static final int SERIES_15 = 15;
	public static final int SERIES_16 = 16;
	public static final int SERIES_17 = 17;
	public static final int SERIES_18 = 18;

	/** Hierarchy node this dataset belongs to. */
	private CurveNode hierarchyNode;
	/**
	 * Chooses what getX returns: ABSOLUTE gives raw strikes, RELATIVE gives percent distance from
	 * spot.
	 */
	private PlotMode plotMode = PlotMode.ABSOLUTE;

	private PriceSource underlying = null;
	/**
	 * Compared by isStale against the source's getTime(); -1 forces stale.
	 */
	private long lastUpdate = 0;
	private List slices = null;

	/**
	 * Keyed by the strike's double value, so two BigDecimal strikes with the same numeric value
	 * share one entry.
	 */
	private HashMap callQuotes = null;
	private HashMap putQuotes = null;
	/**
	 * Every loaded strike is added here and nothing shown clears it, so snapToGrid can land on
	 * strikes from earlier loads.
	 */
	private StrikeGridSet strikeGrid = null;
	private VolUnit volUnit = VolUnit.PerYear;

	/** Defines which strikes are currently displayed and their IV values. */
	private TreeMap valuesByStrike = null;
	private List strikes = null;
	private long expiry = -1;
	/**
	 * Stored in absolute strike terms even when entered as a percent; starts as NaN until set.
	 */
	private Double referenceValue = Double.NaN;

	private WeakHashMap pricingListeners = null;
	private Set viewListeners = null;

	/**
	 * Reference price for percent conversions; NaN or 0 makes every conversion return null.
	 */
	private double spot = Double.NaN;
	private boolean frozen = false;

	/**
	 * Together with frozen it gates edits: the curve is editable only when frozen and this flag is
	 * false.
	 */
	private boolean showMidpoint = false;

	private WeakHashMap curveListeners = null;
	private CurveControls controlGroup = null;
	private VolCurveView attachedView = null;
	/**
	 * Stays -1 until attachView supplies a location code.
	 */
	private int attachedIndex = -1;

	private ExtraCurves extraSeries = null;

	private CurveSummaryWriter cachedSummary = null;
	
	private PriceSource primaryTransform = null;
	private PriceSource secondaryTransform = null;
	
	private DatasetController controller = null;

	public VolCurveDataset(CurveNode options){
		hierarchyNode = options;

		// Both helpers receive this dataset, so they must be built before any method that enables
		// controls or delegates to the controller.
		controlGroup = new CurveControls(this);
		controller = new DatasetController(this);

		valuesByStrike = new TreeMap();
		strikes = new ArrayList();

		callQuotes = new HashMap();
		putQuotes = new HashMap();

		strikeGrid = new StrikeGridSet();

		viewListeners = new HashSet();

		slices = new ArrayList();
		// One QuoteSeries per series index 0 to 17. Only indexes 2 to 17 are filled by the call and
		// put loaders, but the list must hold 18 entries so slices.get(series) never goes out of
		// range for any series below SERIES_18.
		for (int i=0;i<18;i++)
		  slices.add(new QuoteSeries());
		  
		curveListeners = new WeakHashMap();
		pricingListeners = new WeakHashMap();
		
		// ExtraCurves is told that its series start at index 18, directly after the fixed slots.
		extraSeries = new ExtraCurves(this,SERIES_18);
	}

	public int getSeriesCount() {
		// Eighteen fixed series come first, so an ExtraCurves holding 2 series makes the count 20.
		return SERIES_18 + extraSeries.getSeriesCount();
	}

	public Comparable getSeriesKey(int key) {
		return SeriesKeys.forSeries(key);
	}

	public int getItemCount(int series) {
		// Series 0 and 1 read the same strike list, but exactly one of them is non-empty at a
		// time, so the curve is drawn as live or frozen and never both.
		if (series == SERIES_0)
		  return frozen ? 0 : strikes.size();
		if (series == SERIES_1)
		  return frozen ? strikes.size() : 0;
		else if (series < SERIES_18)
			return ((QuoteSeries) slices.get(series)).size();
		else return extraSeries.getItemCount(series);
	}

	public Number getX(int series, int item) {
		// Falls through to null for any plot mode other than the two handled cases.
		switch (plotMode) {
		case ABSOLUTE:
			return getStrikeValue(series,item);
		case RELATIVE:
			return getIvAsBigDecimal(series,item);
		}
		return null;
	}

	public Double getIv(int series, int item) {
		// Series 0, 1 and the extra series carry no implied vol, so only quote slots 2–17 return a
		// value.
		if (series == SERIES_0)
			return null;
		if (series == SERIES_1)
			return null;
		else if (series < SERIES_18)
			return ((QuoteSeries) slices.get(series)).getQuote(item).getImpliedVol();
		else return null;
	}

	public long getExpiryTime(int series, int item) {
		// Series 0 reports the source expiry, series 1 reports -1, and a quote slot reports -1
		// once the item index is past its end.
		if (series == SERIES_0)
		  return expiry;
		if (series == SERIES_1)
			return -1;
		else if (series < SERIES_18) {
			QuoteSeries quotes = (QuoteSeries) slices.get(series);
			return quotes.size() <= item ? -1 : quotes.getQuote(item).getTime();
		}
		else return extraSeries.getTime(series);
	}

	public long getExpiry() {
		return expiry;
	}

	public double getIvDouble(int series, int item) {
		if (series == SERIES_0)
      return Double.NaN;
		if (series == SERIES_1)
			return Double.NaN;
		else if (series < SERIES_18)
			return ((QuoteSeries) slices.get(series)).getQuote(item).getImpliedVol();
		else return Double.NaN;
	}

	public Number getIvAsBigDecimal(int series, int item) {
		// Example with spot 100 and strike 110: absoluteToPercent gives (110-100)/100*100 = 10.0,
		// returned as a BigDecimal.
		if (Double.isNaN(spot)||spot == 0)
			return null;
		Double strike = absoluteToPercent(getStrikeValue(series,item));
		return strike==null?null:new BigDecimal(strike);
	}

	public Number getStrikeValue(int series, int item) {
		// The frozen flag picks which of series 0 and 1 reports strikes; the other gives null, as
		// does an item index past the list.
		if (series == SERIES_0)
		  return frozen ? null : strikes.size() <= item ? null : (Double) strikes.get(item);
		if (series == SERIES_1)
			return !frozen ? null : strikes.size() <= item ? null : (Double) strikes.get(item);
		else if (series < SERIES_18) {
			QuoteSeries quotes = (QuoteSeries) slices.get(series);
			return quotes.size() <= item ? null : quotes.getStrike(item);
		}
		else return extraSeries.getX(series,item);
	}

	/** Applies the primary transform and converts to the current vol unit. */
	public Double applyPrimaryTransform(Double absVal) {
		// Returns null when there is no value or no transform; the transform's result is taken to
		// be in DEFAULT_UNIT and converted only if the current unit differs.
		if (absVal == null || primaryTransform == null)
			return null;
		Double volVal = primaryTransform.getVol(absVal);
		if (volVal != null && !DEFAULT_UNIT.equals(volUnit))
			return VolatilityValue.convert(volVal,DEFAULT_UNIT,volUnit);
		else
			return volVal;
	}

	/** Applies the secondary transform and converts to the current vol unit. */
	public Double applySecondaryTransform(Double absVal) {
		if (absVal == null || secondaryTransform == null)
			return null;
		Double volVal = secondaryTransform.getVol(absVal);
		if (volVal != null && !DEFAULT_UNIT.equals(volUnit))
			return VolatilityValue.convert(volVal,DEFAULT_UNIT,volUnit);
		else
			return volVal;
	}
	public double getSpot() {
		return spot;
	}

	public Number getY(int seriesIndex, int itemIndex) {
	  // Curve series look up the vol by the strike at that index, while quote slots return the
	  // quote's shown vol rather than its implied vol.
	  if (seriesIndex == SERIES_0) return
	      frozen ? null : strikes.size() <= itemIndex ? null : (Double) valuesByStrike.get((Double) strikes.get(itemIndex));
	  if (seriesIndex == SERIES_1) return
	      !frozen ? null : strikes.size() <= itemIndex ? null : (Double) valuesByStrike.get((Double) strikes.get(itemIndex));
	  else if (seriesIndex < SERIES_18) {
		  QuoteSeries expiry = (QuoteSeries) slices.get(seriesIndex);
		  return expiry.size() <= itemIndex ? null : expiry.getQuote(itemIndex).getShownVol();
	  }
	  else return extraSeries.getY(seriesIndex,itemIndex);
	}

	public StrikePair getItem(int strikeIndex) {
			// The pair is built for this dataset and holds the strike at the index plus its stored
			// value, which is null if the map lacks that strike.
			StrikePair seriesItem = new StrikePair(this);
			seriesItem.setStrike((Double) strikes.get(strikeIndex));
			seriesItem.setValue((Double) valuesByStrike.get(strikes.get(strikeIndex)));
			return seriesItem;
	}

	public void setItem(StrikePair strikePair) {
		// Only a frozen curve with showMidpoint off accepts edits; otherwise the call does
		// nothing.
		if (isDisplayable()){
			valuesByStrike.put(strikePair.getStrike(), strikePair.getValue());
			// A new strike rebuilds the list from the TreeMap's keys, keeping strikes in ascending
			// order; an existing strike only has its value replaced.
			if (!strikes.contains(strikePair.getStrike())){
				strikes.clear();
				strikes.addAll(valuesByStrike.keySet());
			}
			// Editing marks the curve as changed, so controls are enabled until refresh or
			// unfreezing disables them.
			setControlsEnabled(true);
			fireDatasetChanged();
		}
	}

	public List getStrikes() {
		return Collections.unmodifiableList(strikes);
	}

	public void removeStrike(Double key) {
		if (isDisplayable()){
			valuesByStrike.remove(key);
			strikes.remove(key);
			setControlsEnabled(true);
			fireDatasetChanged();
		}
	}

	/** Builds a DataSeries from the displayed strikes and values. */
	public DataSeries buildDataSeries() {
		// Points are built in the current vol unit and converted to DEFAULT_UNIT at the end; each
		// listed strike needs a non-null value in the map or doubleValue fails.
		DataSeries seriesData = new DataSeries(hierarchyNode.getKey(),volUnit);
		for (Double strike: (List<Double>) strikes) {
			seriesData.addPoint(new StrikeVolatility(new
					BigDecimal(strike),
					new VolatilityValue(((Double) valuesByStrike.get(strike)).doubleValue(),volUnit)));
		}
		seriesData.convertTo(DEFAULT_UNIT);
		return seriesData;
	}

	public void setPlotMode(PlotMode axisUnit) {
		// Setting the same mode again sends no events.
		if (axisUnit != plotMode){
			plotMode = axisUnit;
			fireDatasetChanged();
			notifyViews();
		}
	}

	public PlotMode getPlotMode() {
		return plotMode;
	}

	@Override
	protected void fireDatasetChanged(){
			super.fireDatasetChanged();
	}

	public CurveNode getHierarchyNode() {
		return hierarchyNode;
	}

	public void setHierarchyNode(CurveNode options) {
		hierarchyNode = options;
	}
	public void setVolUnitLater(VolUnit newVolUnit){
		// The unit change is handed to a task run later on the Swing event thread, not applied on
		// the calling thread.
		SwingUtilities.invokeLater(new UnitChangeTask(this,newVolUnit));
	}
	
	public void updateSourceLater(PriceSource newSource){
		SwingUtilities.invokeLater(new SourceChangeTask(this,newSource));
	}

		/** Reloads the curve from the current source and notifies pricing listeners. */
		public void refresh() {
			// Needs a non-null source; the reloaded values match the source, so controls are
			// disabled before listeners are told.
			loadFromSource(underlying);
		setControlsEnabled(false);
		fireDatasetChanged();
		notifyPricingListeners();
	}
	 
	private void loadCallData(OptionQuoteSet callQuoteSet) {
			  // Only the lookup map is cleared; quotes already placed in the slot series are not
			  // removed here.
			  callQuotes.clear();
			  for (int i=0,size=callQuoteSet.size();i<size;i++) {
			  	OptionQuote option = callQuoteSet.getQuote(i);
			  	BigDecimal strike = callQuoteSet.getStrike(i);
			  	CurveQuote callQuote = new CurveQuote(
			  			option.getTime(),
			  			VolatilityValue.convert(option.getImpliedVol(),DEFAULT_UNIT,volUnit),
			  			volUnit,
			  			VolatilityValue.convert(option.getShownVol(),DEFAULT_UNIT,volUnit),
			  			option.getPriceMethod());
			  	// The quote's price method picks a slot from 2 to 9; a method not in the switch
			  	// lands in 9.
			  	QuoteSeries chain = (QuoteSeries) slices.get(getCallSlot(callQuote.getPriceMethod()));
			  	chain.put(strike,callQuote);
			  	callQuotes.put(strike.doubleValue(),callQuote);
			  	strikeGrid.add(strike.doubleValue());
			  }
	}
	  private void loadPutData(OptionQuoteSet putQuoteSet) {
		  putQuotes.clear();
		  for (int i=0,size=putQuoteSet.size();i<size;i++) {
	       OptionQuote option = putQuoteSet.getQuote(i);
	       BigDecimal strike = putQuoteSet.getStrike(i);
	       CurveQuote callQuote = new CurveQuote(
			  			option.getTime(),
			  			VolatilityValue.convert(option.getImpliedVol(),DEFAULT_UNIT,volUnit),
			  			volUnit,
			  			VolatilityValue.convert(option.getShownVol(),DEFAULT_UNIT,volUnit),
			  			option.getPriceMethod());
	       // Put quotes use the same method mapping shifted into slots 10 to 17, with 17 as the
	       // fallback.
	       QuoteSeries chain = (QuoteSeries) slices.get(getPutSlot(callQuote.getPriceMethod()));
		  	chain.put(strike,callQuote);
		  	putQuotes.put(strike.doubleValue(),callQuote);
		  	strikeGrid.add(strike.doubleValue());
		  }
	}

	public int getCallSlot(PreferPriceMethod key) {
			// CallAsk maps to 2 and Model to 8, and any other method returns 9.
			switch (key) {
			case CallAsk: return 2;
			case CallBid: return 3;
			case CallLast: return 4;
			case PutAsk: return 5;
			case PutBid: return 6;
			case PutLast: return 7;
			case Model: return 8;
			}
			return 9;
	}

	public int getPutSlot(PreferPriceMethod key) {
			switch (key) {
			case CallAsk: return 10;
			case CallBid: return 11;
			case CallLast: return 12;
			case PutAsk: return 13;
			case PutBid: return 14;
			case PutLast: return 15;
			case Model: return 16;
			}
			return 17;
	}

	private void loadFromSource(PriceSource source){
		// The TreeMap sorts strikes ascending and merges strikes with equal double values, so the
		// list built from its keys has no duplicates.
		valuesByStrike.clear();
		strikes.clear();
		for (BigDecimal strike: source.getStrikes()){
			valuesByStrike.put(strike.doubleValue(),
					VolatilityValue.convert(source.getVol(strike.doubleValue()),
							DEFAULT_UNIT,volUnit));
		}
		strikes.addAll(valuesByStrike.keySet());
		// Adds the source's strikes to the snap grid and takes the expiry from the source's time.
		strikeGrid.addAll(strikes);
		expiry = source.getTime();
	}
	
	public void notifyViews() {
		for (VolCurveViewListener viewListener: (Set<VolCurveViewListener>) viewListeners)
			viewListener.displayChanged(this);
	}
	@Override
	public void addChangeListener(DatasetChangeListener listener) {
		super.addChangeListener(listener);
		// A listener may also be a view listener or a pricing listener; type checks register it in
		// the matching extra sets too.
		if (listener instanceof VolCurveViewListener)
			viewListeners.add((VolCurveViewListener) listener);
		if (listener instanceof ReferenceValueListener)
		  addPricingListener((ReferenceValueListener) listener);
	}
	@Override
	public void removeChangeListener(DatasetChangeListener listener) {
		super.removeChangeListener(listener);
		if (listener instanceof VolCurveViewListener){
			viewListeners.remove(listener);
			((VolCurveViewListener) listener).removedFromView(this);
		}
		if (listener instanceof ReferenceValueListener)
		  removePricingListener((ReferenceValueListener) listener);
	}
	public void removePricingListener(ReferenceValueListener listener) {
		pricingListeners.remove(listener);
	}
	public boolean isDisplayable() {
		// Displayable means frozen with showMidpoint false; any other combination refuses edits.
		if (!frozen || showMidpoint == true)
			return false;
		else return true;
	}

	public void setFrozen(boolean frozenVol) {
			if (frozen != frozenVol){
				frozen = frozenVol;
				// Unfreezing drops the edited curve and disables controls, so the next refresh
				// starts clean.
				if (!frozenVol){
					setControlsEnabled(false);
					strikes.clear();
					valuesByStrike.clear();
				}
				// Both freezing and unfreezing turn showMidpoint on, so a newly frozen curve stays
				// non-editable until setShowMidpoint(false) is called.
				setShowMidpoint(true);
				fireDatasetChanged();
	}
	}

	public boolean isFrozenState() {
		// Reports the showMidpoint flag, which is the value passed to freeze listeners.
		return showMidpoint;
	}

	public void setShowMidpoint(boolean isMidpoint) {
		if (showMidpoint != isMidpoint){
			showMidpoint = isMidpoint;
			notifyCurveListeners();
		}
	}

	public void addCurveListener(FreezeListener listener) {
		// WeakHashMap keys hold listeners weakly, so an unreferenced listener can drop out without
		// removeCurveListener; the value is a placeholder.
		curveListeners.put(listener,new Object());
	}

	public void removeCurveListener(FreezeListener listener) {
		curveListeners.remove(listener);

	}

	private void notifyCurveListeners() {
		// Iterates a snapshot of the keys so a listener that adds or removes listeners during its
		// callback does not disturb the loop.
		List listeners = new ArrayList();
		listeners.addAll(curveListeners.keySet());
		for (Iterator i=listeners.iterator();i.hasNext();){
			FreezeListener curveListener = (FreezeListener) i.next();
			if (curveListener != null)
				curveListener.frozenChanged(this,isFrozenState());
		}
	}
	private void notifyPricingListeners() {
		List listeners = getPricingListeners();
		Double absoluteReferenceValue = getReferenceValue();
		// Listeners get the reference value in absolute terms and as percent of spot; the percent
		// is null when spot is NaN or 0.
		Double relativeReferenceValue = absoluteToPercent((Number) getReferenceValue());
		for (Iterator i=listeners.iterator();i.hasNext();){
			ReferenceValueListener pricingListener = (ReferenceValueListener) i.next();
			if (pricingListener != null)
				pricingListener.referenceValueChanged(absoluteReferenceValue,relativeReferenceValue);
		}
	}

	public void addControl(DatasetControl control) {
		controlGroup.add(control);
	}

	public boolean hasControls() {
		return controlGroup.hasControls();
	}

	public void removeControl(DatasetControl control) {
		controlGroup.remove(control);
	}

	public void setControlsEnabled(boolean enabled){
		controlGroup.setEnabled(enabled);
	}

	@Override
	public String toString(){
		// Requires the node's parent to be an UnderlyingTreeNode; gives a string like "curve
		// (underlying)".
		return (hierarchyNode).getName()
		+ " ("+((UnderlyingTreeNode) getHierarchyNode().getParent()).getName()+")";
	}

	public void clearListeners() {
		viewListeners.clear();
		curveListeners.clear();

	}
	public CurveQuote getCallQuote(Double strike){
		return strike==null?null:(CurveQuote) callQuotes.get(strike);
	}

	public CurveQuote getPutQuote(Double strike){
		return strike==null?null:(CurveQuote) putQuotes.get(strike);
	}
	public Double getPriceAt(Double strike){
		// Stored curve values come first; a strike missing from the map falls back to the source's
		// vol, converted to the current unit, which needs a non-null source.
		if (strike == null) return null;
		Double strikePrice = (Double) valuesByStrike.get(strike);
		if (strikePrice == null){
			strikePrice = VolatilityValue.convert(underlying.getVol(strike),DEFAULT_UNIT,volUnit);
		}
		return strikePrice;
	}

	public VolCurveView getAttachedView() {
		return attachedView;
	}

	public int getAttachedIndex() {
		return attachedIndex;
	}

	public void attachView(VolCurveView view, int locationCode) {
		attachedView = view;
		attachedIndex = locationCode;
	}

	public Double getReferenceValue() {
    return referenceValue;
  }

  public void setReferenceValue(Double referenceValue) {
  	// If value in % mode, convert to absolute
    if (getPlotMode() == PlotMode.RELATIVE){
    	// In RELATIVE mode the argument is a percent; a null from the conversion leaves the
    	// current value unchanged.
    	referenceValue = percentToAbsolute(referenceValue);
    	if (referenceValue == null) return;
    }
    // This compares Double references rather than values, so a freshly boxed equal value still
    // notifies listeners.
    if (referenceValue != this.referenceValue){
	    this.referenceValue = referenceValue;
		notifyPricingListeners();
    }
  }

  public Double percentToAbsolute(Double strike){
	  // Example with spot 100 and 5%: 5*100/100+100 = 105, then snapped to the nearest grid
	  // strike.
	  return strike==null||spot==0?null:snapToGrid(strike*spot/100+spot);
  }

  public Double absoluteToPercent(Number strike) {
		if (strike == null)
			return null;
		else return Double.isNaN(spot)||spot == 0?null:(Double) ((strike.doubleValue()-spot)/spot*100);
	}

	public List getPricingListeners() {
		// Returns a copy of the current keys, so callers can iterate while listeners change.
		List listeners = new ArrayList();
		listeners.addAll(pricingListeners.keySet());
		return listeners;
	}

	public void addPricingListener(ReferenceValueListener pricingListener) {
		pricingListeners.put(pricingListener,new Object());
	}

	public boolean isPrimarySlot(int slot) {
		// Primary slots are the two curve series and every extra series from 18 up.
		return slot == SERIES_0 || slot == SERIES_1 || slot >= SERIES_18;
	}

	public boolean isLowCallSlot(int slot) {
		// Call slots run from 2 through 9, the fallback slot included.
		return slot < SERIES_2 ? false: slot <= SERIES_9;
	}

	public boolean isHighPutSlot(int slot) {
		return slot < SERIES_10 ? false: slot <= SERIES_17;
	}

	public List getStrikeGridCopy(){
		// A copy, so callers cannot change the grid used by snapToGrid.
		List grid = new ArrayList();
		grid.addAll(strikeGrid);
		return grid;
	}
		/**
	 * Snaps the given strike to the strike grid.
	 */
	public Double snapToGrid(Double strike) {
		return strike == null?null:strikeGrid.nearest(strike);
	}

	public PriceSource getSource() {
		return underlying;
	}

	public ExtraCurves getExtraSeries() {
		return extraSeries;
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public boolean isStale() {
		// lastUpdate -1 always means stale. Otherwise the dataset is stale when its timestamp
		// differs from the source's getTime() value; with no source and no -1 it is never stale.
		return lastUpdate == -1 || underlying != null && lastUpdate != underlying.getTime();
	}

  /**
   * Returns the lazily created CurveSummaryWriter for this dataset.
   */
	public CurveSummaryWriter getCachedSummary() {
		// Created on first request and reused afterwards.
		if (cachedSummary == null)
		  cachedSummary = new CurveSummaryWriter(this);
		return cachedSummary;
	}

	public DatasetController getController() {
		return controller;
	}

	// --- what the event thread tasks set

	public VolUnit getVolUnit() {
		return volUnit;
	}

	/** Shows the curve's values in the unit. */
	public void setVolUnit(VolUnit newVolUnit) {
		// Each stored value is converted from the old unit before volUnit is replaced; put on an
		// existing key is not a structural change, so iterating the key set stays valid.
		for (Iterator i = valuesByStrike.keySet().iterator(); i.hasNext();) {
			Object strike = i.next();
			valuesByStrike.put(strike, VolatilityValue.convert((Double) valuesByStrike.get(strike), volUnit, newVolUnit));
		}
		volUnit = newVolUnit;
		fireDatasetChanged();
		notifyViews();
	}

	/** Shows the source's curve. */
	public void setSource(PriceSource newSource) {
		// Sets the new source before refresh, since refresh reloads from this field.
		underlying = newSource;
		refresh();
	}
}
