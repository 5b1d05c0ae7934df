/*
 * Parses, checks and dispatches a historical data request for a single contract or a combo of
 * legs. A request is filled either from an underscore-separated text line by parseFields or from a
 * binary stream by readFields. Both set the contract, end date text, duration, bar size,
 * what-to-show name, trading-hours flag and date format, with the bar size held as a name from
 * version 4 and as an integer code below that. validate normalizes the duration, derives startDate
 * by shifting endDate back, checks the backfill window and maps the what-to-show name to a code.
 * checkDateRange reads that startDate, so validate must run before process(Instrument2) rechecks
 * an expired instrument's window against its expiry and builds the OptionChain.
 */
package ixnorel;

import java.util.Calendar;
import java.util.Vector;

import solleza.settings.BarSize;
import solleza.settings.BarSizes;
import solleza.settings.WhatToShow;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Requestor;
import jalrorio.ComboResult;
import jfix.Contract2;
import jfix.OptionRight;
import jfix.TagParser;
import jutils.DateTime;
import jutils.TokenReader;
import trader.common.ExpiryFormat;
import trader.common.tag.DefaultLocationTag;

/**
 * Request for historical data.
 */
public class HistoricalRequest extends ContractRequest {

    /**
     * Version levels.
     */
    public static final int MIN_VERSION_BAR_SIZE = 4;
    /**
     * process() refuses a new request when the context already counts this many historical
     * requests.
     */
    public static final int MAX_CONCURRENT_REQUESTS = 50;

    /**
    * Duration unit characters.
    */
    private static final char DAY_UNIT_LOWER= 'd';
    private static final char DAY_UNIT_UPPER= 'D';
    private static final char SECOND_UNIT_UPPER= 'S';
    private static final char SECOND_UNIT_LOWER= 's';
    private static final char WEEK_UNIT_UPPER= 'W';
    private static final char WEEK_UNIT_LOWER= 'w';
    private static final char MONTH_UNIT_LOWER= 'm';
    private static final char MONTH_UNIT_UPPER= 'M';
    private static final char YEAR_UNIT_LOWER= 'y';
    private static final char YEAR_UNIT_UPPER= 'Y';
    /**
     * Builds a pattern of digits, one space and one of d, S, W, m or y, the forms validate
     * normalizes units to. String.matches tests the whole string, so two spaces or any trailing
     * text fail.
     */
    private static final String DURATION_REGEX= "\\d+ [" + DAY_UNIT_LOWER+SECOND_UNIT_UPPER+WEEK_UNIT_UPPER+MONTH_UNIT_LOWER+YEAR_UNIT_LOWER + "]";

    public static final int SECONDS_PER_DAY = 60 * 60 * 24;
    /**
     * 86400 seconds, the cap for second-based durations on both the pre-3 and the unit-aware
     * validation paths.
     */
    public static final int MAX_DURATION_SECONDS = SECONDS_PER_DAY;
    public static final int DAYS_PER_YEAR = 365;
    public static final int WEEKS_PER_YEAR = 52;
    public static final int MONTHS_PER_YEAR = 12;

    /**
     * Format date values that the client can append to a historical data request.
     */
    public static final int FORMAT_DATE_DEFAULT = 1;
    /**
     * Shares the value 1 with FORMAT_DATE_DEFAULT. validate accepts only 1, 2 and 3, so
     * FORMAT_DATE_FOURTH and FORMAT_DATE_FIFTH are rejected there.
     */
    public static final int FORMAT_DATE_TEXT = 1;
    public static final int FORMAT_DATE_EPOCH = 2;

    public static final int FORMAT_DATE_THIRD = 3;

    public static final int FORMAT_DATE_FOURTH = 4;

    public static final int FORMAT_DATE_FIFTH = 5;

    private static final int DAY_UNIT_CODE = 100;

    private static final int MAX_RETRY_COUNT = 3;

    /**
     * Duration thresholds in seconds for picking a bar size automatically.
     */
    private static final int BAR_SIZE_THRESHOLDS[] = { 2000, 10000, 20000, 30000, 60000};

    /**
     * Indexed in step with BAR_SIZE_THRESHOLDS, so both arrays must keep the same length and
     * order; entry i is chosen for durations up to threshold i.
     */
    private static final BarSize BAR_SIZE_SETTINGS[] = {
        BarSizes.SMALLEST,
        BarSizes.SMALL,
        BarSizes.MEDIUM,
        BarSizes.LARGE,
        BarSizes.LARGER,
    };

    /**
     * Created only when the first leg is parsed or read, so it stays null for non-combo contracts;
     * validate rejects a BAG contract without it.
     */
    private ApiCombo comboLegs;
    private String action;
    /**
     * Raw end date text as received. endDate holds its parsed form, or a default-constructed
     * DateTime when the text is missing or empty.
     */
    private String endDateTimeStr;

    private DateTime endDate;
    /**
     * Set only by validate, from endDate shifted back by the duration; checkDateRange compares
     * against it.
     */
    private DateTime startDate;

    /**
     * From version 3 on, text such as "3 d"; validate rewrites it into canonical form, and on the
     * pre-3 path it sets it to null after reading the seconds.
     */
    private String backfillDuration;
    private int whatToShowCode;
    /**
     * barSizeSetting is the integer code used below version 4, and barSizeSettingStr is the name
     * used from version 4. buildParams, validate and describe pick between them by the same
     * version test.
     */
    private int barSizeSetting;
    private String barSizeSettingStr;
    private String whatToShow;

    /**
     * Nonzero means regular trading hours only, as isUseRth reports.
     */
    private int useRth;

    private int formatDate = FORMAT_DATE_DEFAULT;

    /**
     * Both are filled by validate and consumed by the start date shift at its end.
     */
    private char durationUnit;
    private int durationValue;


    public DateTime getEndDate() {
        return endDate;
    }

    /**
     * Null until validate has run.
     */
    public DateTime getStartDate() {
        return startDate;
    }

    public String getBackfillDuration() {
        return backfillDuration;
    }

    public int getWhatToShowCode() {
        return whatToShowCode;
    }

    public int getBarSizeSetting() {
        return barSizeSetting;
    }

    public String getBarSizeSettingStr() {
        return barSizeSettingStr;
    }

    public boolean isUseRth() {
        return useRth != 0;
    }

    public int getFormatDate() {
        return formatDate;
    }

    /**
     * Construct.
     * @param ctx The API context.
     */
    /* package */ HistoricalRequest(ApiContext ctx) {
        super(ctx);
    }

    @Override
    protected void parseFields(int messageType, final String line, final String action, final String body) throws Exception {
        // Text requests start at version 3; the bar size branch below can raise it to 4, which
        // then decides how the bar size is validated, sent and described.
        setVersion( 3);
        setMessageType( messageType);
        this.action = action;
        // Fields are read strictly in order: prefix, security type, symbol fields, exchange,
        // optional country, optional combo legs, currency, end date, duration, bar size,
        // what-to-show, trading hours flag, date format and include-expired flag.
        TokenReader tokenizer = new TokenReader( line, '_');

        //we pass the contract prefix along...but at the moment no one uses it.
        contract.setPrefix( tokenizer.next());

        contract.setSecType(Contract2.parse(tokenizer.next()));

        String possiblyExchange = null;
        // For actions that use a local symbol, symbol type 2 is set and no symbol, strike, right
        // or expiry tokens are consumed, so the next token is the exchange.
        boolean hasLocale = usesLocalSymbol( this.action, contract.getSecType());
        if ( hasLocale) {
            contract.setSymbolType( 2);
        }
        else {
            if ( contract.getSecType().hasSymbol()) {
                contract.setSymbol( tokenizer.next());
            }
            if ( contract.getSecType().isDerivative()) {
                contract.setStrike( Float.parseFloat( tokenizer.next()));
                contract.setRight(OptionRight.fromChar(tokenizer.next().charAt(0)));
                // could be expiry or some garbage
                possiblyExchange = tokenizer.next();
                // A token that parses as a number is taken as the expiry and consumed. Otherwise
                // it is kept in possiblyExchange and used as the exchange below, so a derivative
                // line may omit the expiry.
                try {
                    Double.parseDouble( possiblyExchange);
                    contract.setExpiry( possiblyExchange);
                    possiblyExchange = null;
                } catch( NumberFormatException ex) {
                }
            }
        }

        //get the exchange, currency
        possiblyExchange = (possiblyExchange != null) ? possiblyExchange : tokenizer.next();
        // The exchange is upper-cased; a line ending right after it leaves the remaining fields
        // unset.
        contract.setExchange( possiblyExchange.toUpperCase());
        // Returning early leaves backfillDuration null, so validate later rejects the request for
        // a missing duration.
        if ( !tokenizer.hasNext()) {
            return;
        }

        String country = tokenizer.next();
        // The country field is optional. A token that is not a known country code is kept and
        // reused as the next field.
        boolean hasCountry = jccp.CountryCodes.isCountry( country);
        if ( hasCountry) {
            contract.setCountry( country);
            country = null;
        }
        if ( !tokenizer.hasNext()) {
            return;
        }

        // A reused non-country token is taken as it is, while a freshly read token is upper-cased;
        // only an exact "CMBLGS" starts the combo section.
        String token = (country != null) ? country : tokenizer.next().toUpperCase();
        boolean parsingCombo = token.equals( "CMBLGS");

        if ( parsingCombo) {
            // Legs are parsed only for BAG contracts; for other types the CMBLGS marker is simply
            // followed by the currency token.
            if ( this.contract.getSecType() == Contract2.BAG) {
                int numberOfLegs = 0;
                if ( tokenizer.hasNext()) {
                    token = tokenizer.next();
                    // An empty or missing count token leaves the count at 0, which is rejected
                    // just below with ERROR_314.
                    numberOfLegs = (StringUtil.isEmpty( token) ? 0 : Integer.parseInt( token));
                }

                if ( numberOfLegs == 0) {
                    throw new ScanRegistry( ApiErrors.ERROR_314);
                }

                for( int n = 1; n <= numberOfLegs; n++) {
                    try {
                        // The combo container is created on the first leg, so comboLegs stays null
                        // if the loop never starts.
                        if ( n == 1) {
                            this.comboLegs = new ApiCombo();
                        }

                        ComboLeg leg = new ComboLeg();

                        // a leg without any remaining fields is skipped
                        if ( tokenizer.hasNext()) {
                            // Each leg uses five fields in order: conid, leg number, type, price
                            // offset and origin. An empty field leaves that property unset, but
                            // the leg is still added.
                            token = tokenizer.next();
                            if ( !StringUtil.isEmpty( token)) {  //actual conid
                                leg.setConid( Integer.parseInt( token));
                            }

                            token = tokenizer.next();
                            if ( !StringUtil.isEmpty( token)) {  //legNo
                                leg.setLegNumber( Integer.parseInt( token));
                            }

                            token = tokenizer.next();
                            if ( !StringUtil.isEmpty( token)) {  //type
                                leg.setType( TagParser.parse(  token));
                            }

                            token = tokenizer.next();
                            if ( !StringUtil.isEmpty( token)) {  //price offset
                                leg.setPriceOffset(  token);
                            }

                            token = tokenizer.next();
                            if ( !StringUtil.isEmpty( token)) {  //origin
                                leg.setOrigin( Integer.parseInt( token));
                            }

                            comboLegs.add( leg);
                        }
                    }
                    catch( Exception x) {
                        // Any failure while reading a leg, such as a non-numeric conid, is
                        // reported as ERROR_313 tagged with the 1-based leg number.
                        throw new ScanRegistry( ApiErrors.ERROR_313.withTagNumber( DefaultLocationTag.NB, n));
                    }
                }
                // A field after the legs is consumed, so the following token, if any, becomes the
                // currency; without it the currency stays as parsed.
                token = null;
                // With no token after the legs, token stays null and the currency is left
                // untouched by the emptiness check below.
                if ( tokenizer.hasNext()) {
                    tokenizer.next();
                }
            }
            if ( tokenizer.hasNext()) {
                token = tokenizer.next().toUpperCase();
            }
        }
        // Skipping empty tokens keeps any currency already on the contract instead of overwriting
        // it with an empty value.
        if ( !StringUtil.isEmpty( token)) {
            contract.setCurrency( token);
        }

        if( tokenizer.hasNext()) {
            token = tokenizer.next();
            endDateTimeStr = token;
        }

        //get the end date
        if ( (endDateTimeStr != null) && (endDateTimeStr.length() > 0)) {
            // A failed parse is not caught here; validate rejects a null endDate on the version 3
            // and later path.
            endDate = DateTime.parse( endDateTimeStr);
        }
        else {
            endDate = new DateTime();
        }
        //get backfill duration
        if ( tokenizer.hasNext()) {
            token = tokenizer.next();
            backfillDuration = token;
        }
        //Support new bar size setting tags.
        try {
            if ( tokenizer.hasNext()) {
                token = tokenizer.next();
                BarSize barSizeSetting = BarSizes.find( token, false);
                // A token that BarSizes.find recognizes, or any token once the version is at least
                // 4, is kept as a bar size name and the version is raised to 4. Otherwise the
                // token must be an integer code stored in barSizeSetting.
                if ( (getVersion() >= MIN_VERSION_BAR_SIZE) || (barSizeSetting != null)) {
                    barSizeSettingStr = token;
                    setVersion( Math.max( getVersion(), MIN_VERSION_BAR_SIZE));
                }
                else {
                    this.barSizeSetting = Integer.parseInt( token);
                }
            }
            if ( tokenizer.hasNext()) {
                // What-to-show is matched as a prefix of the whole remainder rather than as one
                // token, so its name is not cut at a separator. removeToken then strips it and one
                // separator, and a new tokenizer reads the fields after it.
                String wts = tokenizer.remaining();
                whatToShow = WhatToShow.matchPrefix( wts);
                if ( whatToShow == null) {
                    // ERROR_431 is thrown as a ScanRegistry, which the NumberFormatException
                    // handler below does not catch.
                    throw new ScanRegistry( ApiErrors.ERROR_431);
                }
                wts = removeToken( wts, whatToShow, '_');
                tokenizer = new TokenReader( wts, '_');
            }
            //get whether or not to use regular trading hours
            if ( tokenizer.hasNext()) {
                token = tokenizer.next();
                // A non-numeric flag reaches the ERROR_384 handler with this token as its text.
                this.useRth = Integer.parseInt( token);
            }
            if ( tokenizer.hasNext()) {
                token = tokenizer.next();
                formatDate = Integer.parseInt( token);
            }
        }
        catch( NumberFormatException ex) {
            // token still holds the last field read, so the error names the bar size, trading
            // hours or date format text that failed to parse.
            throw new ScanRegistry( ApiErrors.ERROR_384.withText( token));
        }
        if ( tokenizer.hasNext()) {
            String includeExpired = tokenizer.next();
            // Boolean.parseBoolean yields true only for "true" in any case; any other text turns
            // include-expired off.
            this.contract.setIncludeExpired(Boolean.parseBoolean( includeExpired));
        }
    }

    /**
     * Remove the leading token and one following separator from the string.
     * @param string The string to search through.
     * @param token The token we're trying to extract.
     * @return The string that results when the token is removed.
     */
    /* package */ static String removeToken(final String string, final String token, char separator) {
        // Expects string to begin with token. Example: string "ABC_1_0" with token "ABC" gives
        // "_1_0", and dropping the single leading separator leaves "1_0".
        String s = string.substring( token.length(), string.length());
        if ( s.startsWith( String.valueOf( separator))) {
            s = s.substring( 1, s.length());
        }
        return s;
    }

    @Override
    protected void readFields( InputReader input) throws Exception {
        // Version and message type come first, and the version read here decides which optional
        // fields follow, so the reads must stay in this order.
        setVersion( readIntValue( input));
        setMessageType( readIntValue( input));
        contract.setPrefix( readString( input));
        contract.setSecType(Contract2.parse(readString( input)));
        // Symbol, strike, right and expiry are read for every security type, unlike the text form,
        // where they depend on the type.
        contract.setSymbol( readCStr( input));
        contract.setStrike( readDouble( input));
        contract.setRight(OptionRight.fromChar( readChar(  input)));
        contract.setExpiry( readCStr( input));
        String exchange = readString( input);
        String currency = readString( input);
        contract.setExchange( exchange);
        contract.setCurrency( currency);
        contract.setCountry( readString( input));
        contract.setTradingClass( readString( input));

        // Include-expired is present only from version 4.
        if ( getVersion() >= 4) {
            contract.setIncludeExpired( readBoolean( input));
        }

        // Below version 3 the stream carries neither end date nor bar size, so endDateTimeStr
        // stays null and endDate becomes a default-constructed DateTime.
        if ( getVersion() >= 3) {
            endDateTimeStr = readCStr( input);
            // From version 4 the bar size is a name string; below that it is an integer code.
            if ( getVersion() >= 4) {
                barSizeSettingStr = readCStr(  input);
            }
            else {
                barSizeSetting = readIntValue( input);
            }
        }

        if ( endDateTimeStr != null && endDateTimeStr.length() > 0)
            endDate = DateTime.parse( endDateTimeStr);
        else {
            endDate = new DateTime( );
        }
        backfillDuration = readCStr( input);
        useRth = readIntValue( input);
        whatToShow = readString( input);

        // The date format is present only from version 2; older streams keep FORMAT_DATE_DEFAULT.
        if (getVersion() >= 2)
            formatDate = readIntValue( input);

        // Legs follow only for BAG contracts. Each has four fields here, conid, leg number, type
        // and price offset, with no origin, unlike the five-field text form.
        if ( contract.getSecType().equals( Contract2.BAG)) {
            int numLegs = readIntValue( input);
            // A zero leg count is rejected with ERROR_314, the same code the text parser uses.
            if ( numLegs == 0) {
                throw new ScanRegistry( ApiErrors.ERROR_314);
            }
            for( int n = 1; n <= numLegs; n++) {
                if ( n == 1) {
                    comboLegs = new ApiCombo();
                }

                ComboLeg leg = new ComboLeg();
                try {
                    leg.setConid( readIntValue( input));
                    leg.setLegNumber( readIntValue( input));
                    leg.setType( TagParser.parse( readCStr( input)));
                    leg.setPriceOffset( readCStr( input));

                    comboLegs.add( leg);
                }
                catch( Exception x) {
                    // A failing leg is reported with its 1-based position, as in the text parser.
                    throw new ScanRegistry( ApiErrors.ERROR_313.withTagNumber( DefaultLocationTag.NB, n));
                }
            }
        }
    }

    @Override
    protected Vector buildParams() {
        Vector vector = new Vector<>();
        // The emitted order differs from readFields: include-expired follows currency, and
        // country, trading class and date format are not sent.
        vector.add( Integer.toString( getVersion()));
        vector.add( Integer.toString( getMessageType()));
        vector.add( contract.getPrefix());
        vector.add( contract.getSecType());
        vector.add( contract.getSymbol());

        // The expiry is formatted according to the security type.
        vector.add( ExpiryFormat.format( contract.getSecType(), contract.getExpiry()));
        vector.add( String.valueOf( contract.getStrike()));
        vector.add( contract.getRight());

        vector.add( contract.getExchange());
        vector.add( contract.getCurrency());
        vector.add( Boolean.toString( contract.isIncludeExpired()));

        vector.add( endDateTimeStr);
        // The bar size form follows the same version-4 rule as parsing, so a request raised to
        // version 4 during parsing sends the name.
        if ( getVersion() >= 4) {
            vector.add( barSizeSettingStr);
        }
        else {
            vector.add( Integer.toString( barSizeSetting));
        }
        vector.add( backfillDuration);
        vector.add( Integer.toString( useRth));
        vector.add( whatToShow);
        // Legs are appended as one combined string, only for a BAG contract that actually has
        // legs.
        if ( contract.getSecType().equals( Contract2.BAG) && comboLegs != null) {
            vector.add( comboLegs.toString());
        }
        return vector;
    }

    @Override
    protected void validate() throws ValidationException {
        // The exchange is checked before the shared base and contract checks, so a missing
        // exchange is reported first.
        if ( jutils.Log.isBlank( contract.getExchange()))  //exchange can be null or empty
            throw new ValidationException( "Please enter exchange");

        //perform validation
        validateBase();
        validateContract();

        if ( (backfillDuration == null) || (backfillDuration.length() == 0)) {
            throw new ValidationException( "Historical data request duration not specified.");
        }

        // Below version 3 the duration must be a plain integer from 30 to 86400 seconds, and the
        // bar size is derived from it. This branch skips the end date and bar size checks of the
        // later branch.
        if ( getVersion() < 3) {
            // Older versions send the duration in seconds only.
            try {
                durationValue = Integer.parseInt( backfillDuration);
            }
            catch( NumberFormatException x) {
                throw new ValidationException( "Intraday historical data requested duration is invalid.");
            }
            if ( durationValue < 30) {
                throw new ValidationException( "Intraday historical data request for less than 30 seconds of data is not allowed.");
            }
            if ( durationValue > MAX_DURATION_SECONDS) {
                throw new ValidationException( "Intraday historical data request for more than " + MAX_DURATION_SECONDS + " seconds of data is not allowed.");
            }

            // Auto assign the bar size based on the submitted duration value.
            backfillDuration = null;
            // The seconds value now lives in durationValue and the text is cleared; the unit is
            // fixed to seconds for the start date shift.
            durationUnit = SECOND_UNIT_UPPER;
            // LARGER is kept for durations above the last threshold, up to the 86400 cap.
            barSizeSetting = BarSizes.LARGER.getCode();
            for ( int i = 0; i < BAR_SIZE_THRESHOLDS.length; i++) {
                // The first threshold not below the duration wins. Example: 15000 seconds passes
                // 2000 and 10000, stops at 20000 (index 2) and gets BarSizes.MEDIUM; exactly 2000
                // gets SMALLEST.
                if ( durationValue <= BAR_SIZE_THRESHOLDS[i]) {
                    barSizeSetting = BAR_SIZE_SETTINGS[i].getCode();
                    break;
                }
            }
        }
        else {
            // A bare number is taken as seconds.
            boolean is_number_only = backfillDuration.matches( "\\d+");
            // A bare number such as "600" becomes "600 S" and is then treated as seconds.
            if ( is_number_only) {
                backfillDuration =  backfillDuration + ' ' + SECOND_UNIT_UPPER;
            }
            // Normalize the string format.
            backfillDuration = backfillDuration.replace( SECOND_UNIT_LOWER, SECOND_UNIT_UPPER);
            // Each replace changes every occurrence, but digits and the space are untouched, so
            // only the unit letter changes: "3 D" becomes "3 d" and "2 w" becomes "2 W".
            backfillDuration = backfillDuration.replace( DAY_UNIT_UPPER, DAY_UNIT_LOWER);
            backfillDuration = backfillDuration.replace( WEEK_UNIT_LOWER, WEEK_UNIT_UPPER);
            backfillDuration = backfillDuration.replace( MONTH_UNIT_UPPER, MONTH_UNIT_LOWER);
            backfillDuration = backfillDuration.replace( YEAR_UNIT_UPPER, YEAR_UNIT_LOWER);
            // The pattern is checked after normalization, so lowercase s, uppercase D, lowercase
            // w, uppercase M and uppercase Y are all accepted as input.
            boolean isformatValid = backfillDuration.matches( DURATION_REGEX);
            if ( !isformatValid) {
                throw new ValidationException( "When specifying a unit, historical data request duration format is integer{SPACE}unit (" + SECOND_UNIT_UPPER + "|" + DAY_UNIT_UPPER + "|" + WEEK_UNIT_UPPER + "|" + MONTH_UNIT_UPPER + "|" + YEAR_UNIT_UPPER + ").");
            }
            // The unit is the last character and the number is everything before the space.
            // Example: "12 m" has length 4, idx 3, unit 'm' and substring(0, 2) "12".
            int idx = backfillDuration.length() - 1;
            durationUnit = backfillDuration.charAt( idx);
            try {
                durationValue = Integer.parseInt( backfillDuration.substring( 0, idx - 1));
                // Zero is rejected for every unit, and fewer than 30 is rejected for seconds. A
                // digit run too long for an int also fails parseInt, and all three cases end in
                // the same invalid-duration message.
                if ( (durationValue < 1) || ((durationUnit == SECOND_UNIT_UPPER) && (durationValue < 30))) {
                    throw new NumberFormatException();
                }
            }
            catch( NumberFormatException x) {
                throw new ValidationException( "Historical data requested duration is invalid.");
            }
            // Each unit has its own ceiling: 86400 seconds, 365 days, 52 weeks and 12 months.
            if ( durationUnit == SECOND_UNIT_UPPER) {
                if ( durationValue > HistoricalRequest.MAX_DURATION_SECONDS) {
                    throw new ValidationException( "Historical data request for greater than " + MAX_DURATION_SECONDS + " seconds rejected.");
                }
            }
            if ( durationUnit == DAY_UNIT_LOWER) {
                if ( durationValue > DAYS_PER_YEAR) {
                    throw new ValidationException( "Historical data request for greater than " + DAYS_PER_YEAR + " days rejected.");
                }
            }
            if ( durationUnit == WEEK_UNIT_UPPER) {
                if ( durationValue > WEEKS_PER_YEAR) {
                    throw new ValidationException( "Historical data request for greater than " + WEEKS_PER_YEAR + " weeks rejected.");
                }
            }
            if ( durationUnit == MONTH_UNIT_LOWER) {
                if ( durationValue > MONTHS_PER_YEAR) {
                    throw new ValidationException( "Historical data request for greater than " + MONTHS_PER_YEAR + " months rejected.");
                }
            }
            if ( durationUnit == YEAR_UNIT_LOWER) {
                // Years above the configured maximum pass only with the unlimited backfill
                // permission.
                if ( durationValue > getConfig().getMaxBackfillYears()) {
                    if ( !getConfig().getPermissions().isUnlimitedBackfill()) {
                        throw new ValidationException( "Historical data request for " + durationValue + " year(s) rejected. Max API Backfill Years=" + getConfig().getMaxBackfillYears());
                    }
                }
            }

            // endDate must be set before the copy below, which dereferences it.
            if ( endDate == null) {
                throw new ValidationException( "Historical data query end date/time string [" + endDateTimeStr + "] is invalid.  Format is 'YYYYMMDD{SPACE}hh:mm:ss[{SPACE}TMZ]'.");
            }

            //Support new bar size setting tags.
            if ( getVersion() >= HistoricalRequest.MIN_VERSION_BAR_SIZE) {
                // From version 4 the name must be known to BarSizes. Below that, the integer code
                // must lie between the SMALLEST and LARGEST codes inclusive.
                if ( BarSizes.find( barSizeSettingStr, false) == null) {
                    throw new ValidationException( "Historical data bar size setting is invalid. Legal ones are: " + BarSizes.legalValues());
                }
            }
            else if ( (barSizeSetting < BarSizes.SMALLEST.getCode()) || (barSizeSetting > BarSizes.LARGEST.getCode())) {
                throw new ValidationException( "Historical data bar size setting is invalid.");
            }
        }
        // startDate is endDate moved back by the duration in its unit; weeks shift WEEK_OF_MONTH
        // and days shift DAY_OF_MONTH. Example: duration "2 W" gives a start two weeks before the
        // end date.
        startDate = endDate.copy();
        int calendarField = 0;
        switch( durationUnit) {
            case SECOND_UNIT_UPPER :
                calendarField = Calendar.SECOND;
                break;
            case WEEK_UNIT_UPPER :
                calendarField = Calendar.WEEK_OF_MONTH;
                break;
            case DAY_UNIT_LOWER :
                calendarField = Calendar.DAY_OF_MONTH;
                break;
            case MONTH_UNIT_LOWER :
                calendarField = Calendar.MONTH;
                break;
            case YEAR_UNIT_LOWER :
                calendarField = Calendar.YEAR;
                break;
        }
        startDate.shift( calendarField, -durationValue);

        //Broken apart into separate if statements for readability.
        boolean dateBasedContract = contract.isIncludeExpired();
        if ( dateBasedContract) {
            dateBasedContract = Contract2.isBagType( contract.getSecType());
            if ( dateBasedContract) {
                throw new ValidationException( ApiErrors.ERROR_166.withText( "can not query expired bag types."));
            }
            dateBasedContract = Contract2.neverExpires( contract.getSecType());
            if ( dateBasedContract) {
                throw new ValidationException( ApiErrors.ERROR_166.withText( "contract can not expire."));
            }
            dateBasedContract = contract.isIncludeExpired();
        }
        if ( !dateBasedContract) {
            // Requests on current contracts are limited to the backfill window counted back from
            // now.
            checkDateRange( null);
        }
        // -1 marks no match; a null or unknown whatToShow never equals a name, so it is rejected
        // below.
        whatToShowCode = -1;
        for( int i = 0; i < WhatToShow.ALL.length; i++) {
            if ( WhatToShow.ALL[i].getName().equalsIgnoreCase( whatToShow)) {
                whatToShowCode = WhatToShow.ALL[i].getCode();
                break;
            }
        }
        if ( whatToShowCode == -1) {
            throw new ValidationException( "What to show value of " + whatToShow + " rejected.");
        }

        //Format date check.
        if ( (formatDate != FORMAT_DATE_DEFAULT) && (formatDate != FORMAT_DATE_EPOCH) && (formatDate != FORMAT_DATE_THIRD)) {
            throw new ValidationException( "Date formatting selection of " + formatDate + " rejected.");
        }

        // Non-combo contracts are done here. A BAG contract must have parsed or read legs, which
        // then validate themselves.
        if ( contract.getSecType().equals( Contract2.BAG) == false) {
            return;
        }

        if ( comboLegs == null) {
            throw new ValidationException( ApiErrors.ERROR_314);
        }
        comboLegs.validate();
    }

    void checkDateRange( DateTime currentDate) throws ValidationException {
        // With unlimited backfill no window applies.
        if ( getConfig().getPermissions().isUnlimitedBackfill()) {
            return;
        }
        // A null currentDate means the window is counted from now; otherwise it is counted from
        // the given date, such as an expiry.
        DateTime date = (currentDate == null) ? new DateTime() : currentDate.copy();
        int yearBack = getConfig().getMaxBackfillYears();
        // The cutoff is yearBack years and one more day before the reference. Example: with a
        // maximum of 1 year, a start exactly one year back falls after the cutoff and is accepted,
        // while a start two years back is rejected.
        date.shift( Calendar.YEAR, -1 * yearBack);
        // one extra day of margin
        date.shift( Calendar.DAY_OF_MONTH, -1);
        // Only startDate is compared, so validate must have set it before this runs.
        if ( date.getTimeInMillis() > startDate.getTimeInMillis()) {
            String thisDate = (currentDate == null) ? "now" : currentDate.toString();
            throw new ValidationException( "Historical data queries on this contract requesting any data earlier than " + yearBack + " year(s) back from " + thisDate + " which is " + date.toDisplayString() + " are rejected.  Your query would have run from " + startDate.toDisplayString() + " to " + endDate.toDisplayString() + ".");
        }
    }

    /**
     * Process the request.
     */
    @Override
    protected void process() throws RequestException {
        // The limit is checked before anything is registered, so a refused request leaves the
        // context unchanged.
        if ( context.historicalRequests.count() >= MAX_CONCURRENT_REQUESTS) {
            throw new RequestException( "Only " + MAX_CONCURRENT_REQUESTS + " simultaneous API historical data requests allowed.");
        }

        // A request whose message type the context already holds is refused with ERROR_386.
        if ( context.hasRequest( getMessageType())) {
            throw new RequestException( ApiErrors.ERROR_386);
        }

        Requestor requestor = null;
        try {
            if ( contract.getSecType() != Contract2.BAG) {
                requestor = new SingleSecDefProcessor( context, contract, this);
            }
            else {
                log( "Processing historical data request for BAG secType", 4);
                ComboResult result = comboLegs.lookup( contract, false);
                // Cached leg definitions are reused only on a cache hit with no pending request
                // and no stale data. That path drives the processor directly and registers no
                // requestor.
                if ( result.isCacheHit() && (comboLegs.getPendingRequest() == null) && !comboLegs.isStale()) {
                    log( "Reuse cached combo sec defs.", 5);
                    SecDefComboProcessor sd = new SecDefComboProcessor( context, this, comboLegs);
                    sd.requestContract();
                }
                else {
                    log( "Make entire combo sec def requests.", 5);
                    // Otherwise definitions for every leg are requested anew.
                    requestor = new ComboSecDefRequestor( context, this, comboLegs);
                }
            }
            if ( requestor != null) {
                // Registration happens only when a requestor was created, which excludes the
                // cached combo path.
                ClientContext.getInstance().register( contract, requestor); //associate the requestor with the instrument
            }
            log( "Requested historical data.", 4);
        }
        catch( Exception x) {
            // Any failure is rethrown as a RequestException that carries only the original
            // message.
            throw new RequestException( x.getMessage());
        }
    }

    @Override
    protected String describe() {
        FieldBuilder buffer = new FieldBuilder( this);
        buffer.add( "action", action);
        buffer.add( "reqDesc", contract);
        buffer.add( "endDateTimeStr", endDateTimeStr);
        buffer.add( "backfillDuration", backfillDuration);
        // The numeric code is logged under the whatToShow key, not the name; it stays at its
        // default of 0 until validate runs.
        buffer.add( "whatToShow", whatToShowCode);
        //New bar size setting fields
        if ( getVersion() >= MIN_VERSION_BAR_SIZE) {
            buffer.add( "barSizeSettingStr", barSizeSettingStr);
        }
        else {
            buffer.add( "barSizeSetting", barSizeSetting);
        }
        buffer.add( "formatDate", formatDate);
        buffer.add( "combo", comboLegs);
        return buffer.toString();
    }

    /**
     * For an expired instrument, check the requested date range against its expiry date
     * before starting the download; an error is reported if the range is rejected.
     * @param instr The instrument.
     */
    @Override
    public void process( Instrument2 instr) {
        // Only expired instruments are rechecked; their window is counted back from the parsed
        // expiry instead of from now.
        if ( instr.isExpired()) {
            try  {
                DateTime date = DateTime.parseExpiry( instr.getExpiryDate());
                checkDateRange( date);
            }
            catch( ValidationException x) {
                // The validation message becomes an ERROR_166 report, and no OptionChain is built.
                reportError( ApiErrors.ERROR_166.fromException( x));
                return;
            }
        }
        // The OptionChain is created for its effect, and no reference to it is kept.
        new OptionChain( instr, this);
    }
}
