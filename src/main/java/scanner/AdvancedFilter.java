/*
 * Holds scanner filter values keyed by code strings. When encoding is on, it passes each value
 * through a per-code encoder before handing it to the inherited filter logic. The typed setters,
 * copyFrom and setValue all go through the overridden applyFilter, so encoding is applied in one
 * place. createFilter builds an encoding copy of this filter, wraps it in a plain Filter and may
 * add post-column filters to it. Two checks compare the stored nodes without regard to order:
 * equals by node equality alone, matches with equal values as well.
 */
package scanner;

import java.util.HashMap;

import belvalio.ScannerContent;

import jutils.FilterNode;
import jutils.FilterNodeList;
import jutils.Log;

import scanner.filter.ui.PostColumnFilters;

public class AdvancedFilter extends Filter {

	public static final AdvancedFilter DEFAULT = new AdvancedFilter();

	/**
	 * Off by default; while off, getEncoderType returns NONE for every code, even one with an
	 * entry in encoders.
	 */
	private boolean m_useEncoder;

	/**
	 * Maps a code string to its EncoderType; transient, so Java serialization leaves it out.
	 */
	private final transient HashMap encoders = new HashMap();

	public AdvancedFilter() {
	}

	public boolean isUseEncoder() {
		return m_useEncoder;
	}

	public void setUseEncoder(final boolean useEncoder) {
		this.m_useEncoder = useEncoder;
	}

	/**
	 * The copy gets this filter's nodes and encoders but not m_useEncoder, so it starts with
	 * encoding off.
	 */
	public AdvancedFilter copy2() {
		final AdvancedFilter filter = new AdvancedFilter();
		filter.getData().addAll(getData());
		filter.encoders.putAll(encoders);
		return filter;
	}

	public void setDouble(final String codeStr, final double value) {
		// Double.MAX_VALUE applies nothing, so any value already set for the code stays in place.
		if (value != Double.MAX_VALUE) {
			applyFilter(codeStr, "" + value);
		}
	}

	public void setEncoderType(final String codeStr, final EncoderType encoderType) {
		encoders.remove(codeStr);
		encoders.put(codeStr, encoderType);
	}

	/**
	 * @return the encoder for the given code, {@link EncoderType#NONE} when encoding is off or none is set
	 */
	public EncoderType getEncoderType(final String codeStr) {
		EncoderType encoder;
		if (!m_useEncoder) {
			encoder = EncoderType.NONE;
		}
		else {
			encoder = (EncoderType) encoders.get(codeStr);
		}

		if (encoder == null) {
			encoder = EncoderType.NONE;
		}

		return encoder;
	}

	public void setLong(final String codeStr, final long value) {
		if (value != Long.MAX_VALUE) {
			applyFilter(codeStr, "" + value);
		}
	}

	public void setString(final String codeStr, final String value) {
		if (Log.isNotEmpty(value)) {
			applyFilter(codeStr, value);
		}
	}

	public void copyFrom(final AdvancedFilter source) {
		// Encoders are merged first so that each node applied below can use the source's encoder
		// for its code, provided this filter has encoding on.
		encoders.putAll(source.encoders);

		for (int i = 0, count = source.getData().size(); i < count; i++) {
			final FilterNode node = source.getData().get(i);
			applyFilter(node.getCode(), node.getValue());
		}
	}

	@Override
	public boolean applyFilter(final String codeStr, String value) {
		value = getEncoderType(codeStr).encodeValue(value);
		return super.applyFilter(codeStr, value);
	}

	public void setStockTypeFilter(final StockTypeFilter filter) {
		// Any other value, null included, sets the wildcard "*".
		if (filter == StockTypeFilter.EXCLUDE_ETF) {
		    setString("stockType", "exc:ETF");
	  } else if (filter == StockTypeFilter.INCLUDE_ETF) {
	  	setString("stockType", "inc:ETF");
	  } else {
	    setString("stockType", "*");
	  }
	}

	@Override
	public boolean equals(final Object other) {
		if (other instanceof AdvancedFilter) {
			final AdvancedFilter filter = (AdvancedFilter) other;
			final FilterNodeList data = filter.getData();
			final int count2 = data.size();
			// Sizes must match, and then each node of the other filter must equal some node here.
			// Each node there is looked up on its own, so one node here can match several of them.
			if (count2  == size()) {
				int members = 0;
				for (int i = 0; i < data.size(); i++) {
					boolean appears = false;

					for (int j = 0; j < size(); j++) {
						if (data.get(i).equals(getData().get(j))) {
							appears = true;
							members++;
							break;
						}
					}

					if (!appears) {
						// The first unmatched node ends the scan and leaves members below size().
						break;
					}
				}

				if (members == size()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Like {@link #equals(Object)}, but a node only counts when its value is equal as well.
	 */
	public boolean matches(final Object other) {
		if (other instanceof AdvancedFilter) {
			final AdvancedFilter otherFilter = ((AdvancedFilter) other);
			final FilterNodeList nodeList = otherFilter.getData();
			final int nodeListSize = nodeList.size();

			if (nodeListSize == size()) {
				boolean contains = true;
				int members = 0;

				for (int i = 0; i < nodeListSize; i++) {
					if (contains) {
						contains = false;

						for (int j = 0; j < size(); j++) {
							// A node found by equality counts only if its value is equal too. For
							// two nodes where both are found but one value differs, members ends
							// at 1, not 2, so the result is false.
							if (nodeList.get(i).equals(getData().get(j))) {
								contains = true;
								if (Log.isEqual(nodeList.get(i).getValue(), getData().get(j).getValue())) {
									members++;
								}
								break;
							}
						}
					} else {
						// An earlier node had no match at all, so the scan stops.
						break;
					}
				}

				return members == size();
			}
		}

		return false;
	}

	public Filter createFilter(final ScanParameterResponse type, final ScannerContent postColumnFilters) {
		final AdvancedFilter copy = new AdvancedFilter();
		// Encoding must be on before copyFrom, since copyFrom applies each value through
		// applyFilter.
		copy.setUseEncoder(true);
		copy.copyFrom(this);

		final Filter filter = new Filter(copy);
		// Post-column filters are added only when both arguments are non-null and the content asks
		// for them.
		if (type != null  && postColumnFilters != null) {
			if (postColumnFilters.usePostColumnFilters()) {
				PostColumnFilters.apply(type, filter);
			}
		}

		return filter;
	}

	// --- what the scanner tab sets and counts

	/** Sets the filter's value; null drops it. */
	public void setValue(final String codeStr, final Object value) {
		// A null value is passed on as null, not as the string "null".
		applyFilter(codeStr, value != null ? value.toString() : null);
	}

	/** the number of filter values set */
	public int getFilterCount() {
		return size();
	}

	/** the values set aside while the filter is disabled */
	private transient java.util.List disabledData;

	/** A disabled filter applies no value of its own; enabled again, it applies them again. */
	public void setEnabled(final boolean enabled) {
		// Disabling twice keeps the first saved copy, and enabling without an earlier disable does
		// nothing. Values applied while disabled stay, and the saved ones are added to them.
		if (!enabled && disabledData == null) {
			disabledData = new java.util.ArrayList(getData());
			getData().clear();
		} else if (enabled && disabledData != null) {
			getData().addAll(disabledData);
			disabledData = null;
		}
	}

	/** the scan keeps to contracts of the security type (such as "EFP") */
	public void setSecurityType(final String secType) {
		setString("secType", secType);
	}
}
