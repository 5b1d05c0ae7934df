package ixnorel;

import java.util.StringTokenizer;
import java.util.Vector;

import jclient.ClientContext;

import belvalio.ScannerContent;

import jutils.FilterNode;
import jutils.FilterNodeList;
import jutils.Log;

import scanner.Instrument;
import scanner.ScanType;
import scanner.StockTypeFilter;
import scanner.filter.BooleanField;

/**
 * API scanner subscription. It can be filled from an underscore-separated string or from reader
 * fields, and it starts an ApiScanSession.
 */
public class ScannerRequest extends MessageHandler
{
    /**
     * The number of scanners allowed is the market data line limit divided by this. For example,
     * 100 lines allow 10 scanners, and fewer than 10 lines allow none.
     */
    private static final int SUBSCRIPTION_DIVISOR = 10;
    /**
     * Status given to requests parsed from the string form, so every version-gated field counts as
     * present.
     */
    private static final int MIN_PARAM_VERSION = 3;
    
    private ScannerContent scannerContent = new ScannerContent();
    private String scannerSettings;
    
	/**
	 * The scan type and instrument exist from the start, so both parse paths can set their codes
	 * directly.
	 */
	public ScannerRequest(ApiContext api)
	{
		super(api);
		
		scannerContent.setScanType(new ScanType());
		scannerContent.setInstrument(new Instrument());
	}
	
	public String getScannerSettings() {return scannerSettings;}

	/**
	 * Tokens are split on '_' and read in this fixed order. An extra or missing token shifts every
	 * later filter.
	 */
	@Override
	protected void parseFields(int msgVersion, String symbol, String secType, 
							   String exchTxt) throws Exception 
	{
		// set the status
		setStatus(MIN_PARAM_VERSION);
		
		// set the message version
		setMessageType(msgVersion);
		
		// tokenize the subscription parameter string
		StringTokenizer tokens = new StringTokenizer(symbol, "_");
		
		// scan code, dashes are converted to underscores
		String scanType = nextString(tokens);
		// The underscore is the separator, so the scan code arrives with dashes and is turned back
		// here.
		if (scanType != null) scanType = scanType.replaceAll("-", "_");
		scannerContent.getScanType().setCode(scanType);
		
		// add the instrument and location
		scannerContent.getInstrument().setCode(nextString(tokens));
		scannerContent.setLocationText(nextString(tokens));
		
		// add the stock type filter, default if missing
		String type = nextString(tokens);
		// An empty or missing type falls back to the default filter.
		StockTypeFilter stockTypeFilter = Log.isNotEmpty(type) 
									? StockTypeFilter.fromCode(type) 
									: StockTypeFilter.DEFAULT;
		scannerContent.getAdvancedFilter().setStockTypeFilter(stockTypeFilter);

		// add the number of rows
		scannerContent.setNumberOfRows(nextIntOrMax(tokens));
		// The requested rows are kept equal to the number of rows.
		scannerContent.setRequestedRows(scannerContent.getNumberOfRows());
		
		// add abovePrice
		scannerContent.getAdvancedFilter().setDouble("priceAbove", nextDoubleOrMax(tokens));
		
		// add belowPrice
		scannerContent.getAdvancedFilter().setDouble("priceBelow", nextDoubleOrMax(tokens));
		
		// add aboveVolume
		scannerContent.getAdvancedFilter().setLong("volumeAbove", nextLong(tokens));
		
		// add averageOptionVolume
		scannerContent.getAdvancedFilter().setLong("avgOptVolumeAbove", nextLong(tokens));
		
		// above market cap
		scannerContent.getAdvancedFilter().setDouble("marketCapAbove", nextDoubleOrMax(tokens));
		
		// below market cap
		scannerContent.getAdvancedFilter().setDouble("marketCapBelow", nextDoubleOrMax(tokens));
		
		// Moody rating above
		scannerContent.getAdvancedFilter().setString("moodyRatingAbove", nextString(tokens));
		
		// Moody rating below
		scannerContent.getAdvancedFilter().setString("moodyRatingBelow", nextString(tokens));
		
		// S&P rating above
		scannerContent.getAdvancedFilter().setString("spRatingAbove", nextString(tokens));
		
		// S&P rating below
		scannerContent.getAdvancedFilter().setString("spRatingBelow", nextString(tokens));
		
		// maturity days above
		scannerContent.getAdvancedFilter().setString("maturityDateAbove", nextString(tokens));
		
		// maturity days below
		scannerContent.getAdvancedFilter().setString("maturityDateBelow", nextString(tokens));
		
		// coupon rate above
		scannerContent.getAdvancedFilter().setDouble("couponRateAbove", nextDoubleOrMax(tokens));
		
		// coupon rate below
		scannerContent.getAdvancedFilter().setDouble("couponRateBelow", nextDoubleOrMax(tokens));
		
		// exclude convertible
		scannerContent.getAdvancedFilter().setString("excludeConvertible", 
				BooleanField.parse(nextString(tokens), false));
		
		// scanner setting pairs
		scannerSettings = nextString(tokens);
	}

	/**
	 * The layout depends on the status read first: average option volume and settings need 2 or
	 * more, and stock type needs 3 or more.
	 */
	@Override
	protected void readFields(InputReader reader) throws Exception
	{
		setStatus(readInt(reader));
		
		setMessageType(readInt(reader));
		
		// add the number of lines of data to return
		scannerContent.setNumberOfRows(readIntOrMax(reader));
		scannerContent.setRequestedRows(scannerContent.getNumberOfRows());
		
		// set the instrument, location and scan code
		scannerContent.getInstrument().setCode(readString(reader));
		scannerContent.setLocationText(readString(reader));
		
		scannerContent.getScanType().setCode(readString(reader));
		scannerContent.getAdvancedFilter().setDouble("priceAbove", readDoubleOrMax(reader));
		scannerContent.getAdvancedFilter().setDouble("priceBelow", readDoubleOrMax(reader));
		scannerContent.getAdvancedFilter().setLong("volumeAbove", readLongOrMax(reader));
		scannerContent.getAdvancedFilter().setDouble("marketCapAbove", readDoubleOrMax(reader));
		scannerContent.getAdvancedFilter().setDouble("marketCapBelow", readDoubleOrMax(reader));
		scannerContent.getAdvancedFilter().setString("moodyRatingAbove", readString(reader));
		scannerContent.getAdvancedFilter().setString("moodyRatingBelow", readString(reader));
		scannerContent.getAdvancedFilter().setString("spRatingAbove", readString(reader));
		scannerContent.getAdvancedFilter().setString("spRatingBelow", readString(reader));
		scannerContent.getAdvancedFilter().setString("maturityDateAbove", readString(reader));
		scannerContent.getAdvancedFilter().setString("maturityDateBelow", readString(reader));
		scannerContent.getAdvancedFilter().setDouble("couponRateAbove", readDoubleOrMax(reader));
		scannerContent.getAdvancedFilter().setDouble("couponRateBelow", readDoubleOrMax(reader));
		scannerContent.getAdvancedFilter().setString("excludeConvertible", 
				BooleanField.parse(readString(reader), false));
		
		// if this is at least version 2
		if (getStatus() >= 2)
		{
			// add average opt volume above
			scannerContent.getAdvancedFilter().setLong("avgOptVolumeAbove", readLongOrMax(reader));
			
			// Below version 2 the settings stay null, and buildParams then leaves them out.
			scannerSettings = readString(reader);
		}
	
		// stock type, from version 3 on
		String type = getStatus() >= 3
					  ? readString(reader) 
					  : null;
		
		// For status below 3, type is null, so the default stock type is applied.
		StockTypeFilter stockTypeFilter = Log.isNotEmpty(type) 
									? StockTypeFilter.fromCode(type) 
									: StockTypeFilter.DEFAULT;
		scannerContent.getAdvancedFilter().setStockTypeFilter(stockTypeFilter);		
	}

	/**
	 * Filters are sent as one comma-joined list of name=value pairs, for example
	 * "priceAbove=5.0,priceBelow=20.0".
	 */
	@Override
	protected Vector buildParams() 
	{
		// set up the params object
		Vector params = new Vector();
		
		// add the status
		params.add(Integer.toString(getStatus()));
		
		// add the message version
		params.add(Integer.toString(getMessageType()));
		
		// add the number of lines of data to return
		params.add(Integer.toString(scannerContent.getNumberOfRows()));
		
		// add the instrument
		params.add(scannerContent.getInstrument().getCode());
		
		// add the location text
		params.add(scannerContent.getLocationText());
		
		// add the scan code
		params.add(scannerContent.getScanType().getCode());

		// add the filter fields
		{
			// initialize the field buffer
			StringBuffer fieldBuffer = new StringBuffer();

			// append all filter fields
			FilterNodeList nodeList = scannerContent.getAdvancedFilter().getData();
			// The comma comes before every node but the first, so there is none at the start or
			// end.
			for (int i=0; i < nodeList.size(); i++)
			{
				FilterNode node = nodeList.get(i);
				
				// add the comma
				if (i > 0) fieldBuffer.append(",");
				
				// append data from the filter node
				fieldBuffer.append(node.getName() + "=" + node.getValue());
			}
			
			// add the filter fields
			params.add(fieldBuffer.toString());
		}
		
		// if at least version 2
		if (getStatus() >= 2)
		{
			// add the scanner settings
			params.add(scannerSettings);
		}
		
		return params;
	}
	
	@Override
	protected void validate() 
	{
	}
	
	/**
	 * The limit is checked before duplicates, so a full session list reports the limit even for a
	 * repeated id.
	 */
	@Override
	protected void process() throws RequestException 
	{
		// the number of scanners allowed
		int maxScanners = ClientContext.getInstance().getSession().getMarketDataSettings().getMaxLines()
							/ SUBSCRIPTION_DIVISOR;
		
		// if we have reached the scanner limit
		if (connection.getScanSessions().size() >= maxScanners)
		{
			throw new RequestException("Only " + maxScanners + " simultaneous " +
				"API scanner subscriptions are allowed.");
		}
		// if we have a duplicate message received
		else if (connection.isRequestActive(getMessageType()))
		{
			// Rejects a second request under a message type that is already active.
			throw new RequestException(ApiErrors.ERROR_385);
		}
		
		// Failures are logged here and turned into a request error.
		try
		{
			// mark as off-hours enabled
			scannerContent.setOffHours(true);
			
			// start the scanner
			new ApiScanSession(scannerContent, this);	
		}
		catch (Exception e)
		{
			// log failed request
			Log.logException(e);
			throw new RequestException(e.getMessage());
		}
	}

	@Override
	protected String describe() 
	{
		FieldBuilder builder = new FieldBuilder(this);
		builder.add("numberOfRows", scannerContent.getNumberOfRows());
		builder.add("locationText", scannerContent.getLocationText());
		builder.add("scanCode", scannerContent.getScanType().getCode());
		
		// append all filter fields
		FilterNodeList nodeList = scannerContent.getAdvancedFilter().getData();
		for (int i=0; i < nodeList.size(); i++)
		{
			FilterNode node = nodeList.get(i);
			builder.add(node.getName(), node.getValue());
		}
		
		builder.add("statsExchText", scannerContent.getStatsExchange());
		builder.add("scannerSettingPairs", scannerSettings);
		return builder.toString();
	}
}
