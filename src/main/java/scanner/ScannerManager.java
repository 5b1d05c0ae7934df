/*
 * Keeps the scanner entries in a table keyed by subscription id and routes incoming scanner
 * messages to them. Parameter XML arriving through onMessage, load or update is optionally
 * rewritten by a QA tweak method and stored raw. It is then parsed again into a new
 * ScanParameterResponse on every request for parameters. In restricted sessions each parsed copy
 * is pruned by permissions and by which instruments, locations and groups remain. Scan responses
 * are parsed, matched to an entry by key and version, stripped of repeated contract ids when the
 * entry asks, and handed over. A second map caches SecDef objects by conid while any
 * CursorController is registered.
 */
package scanner;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import iserver.ServerSessions;

import jclient.ClientContext;

import jcolumn.ColumnRegistry;
import jcolumn.Layout;

import jfix.FixMessage;

import ji18n.Language;

import rallero.MarketDataListener;

import jsecdef.SecDef;

import belvalio.IniFile;
import belvalio.UpgradeHistory;

import jutils.Log;

import jxmlable.XmlParseException;
import jxmlable.XmlParser;

import solleza.xml.XmlRequest;

import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;
import scanner.permission.ScannerAccessLevel;
import scanner.xml.ScanResponseParser;

/**
 * The manager is itself the Hashtable of ScannerEntry objects keyed by getKey(). Putting an entry
 * under an existing key replaces the earlier one, and findEntry resolves ids against these keys.
 */
public class ScannerManager extends Hashtable {
    /**
     * Holds the contract ids that have already produced a duplicate warning, so filterContracts
     * logs each id at most once for the manager's lifetime.
     */
    private final Set seenContractIds = Collections.synchronizedSet(new HashSet());
    private final PendingParameterRequests pendingRequests = new PendingParameterRequests(this, null);
    /**
     * A method of scanner.ScannerParseTest taking a String, set only in internal mode and applied
     * to each parameters XML before it is stored. It is invoked with a null receiver, so it has to
     * be static.
     */
    private Method xmlTweakMethod;
    /**
     * Pre-incremented by nextSequence, so the first number handed out is 1.
     */
    private int sequence = 0;
    /**
     * The raw parameters XML as last received. It is null until then and after clearParameters,
     * which makes buildParameterResponse return EMPTY.
     */
    private String scannerParameters;
    private ScannerConfig scannerConfig = new ScannerConfig();

    private ScanMode scanMode = ScanMode.DEFAULT;
    private final ScanResponseParser xmlHandler = new ScanResponseParser();
    private final Set listeners = Collections.synchronizedSet(new HashSet());
    /**
     * SecDef objects keyed by conid, filled by putEntry and emptied when the last CursorController
     * is removed.
     */
    private final Map entriesByKey = new Hashtable();

    public ScanMode getScanMode() {
        return this.scanMode;
    }

    public ScannerConfig getScannerConfig() {
        return this.scannerConfig;
    }

    public void setScanMode(ScanMode mode) {
        this.scanMode = mode;
    }

    private ClientContext getClient() {
        return ClientContext.getInstance();
    }

    public ScannerManager() {
        this.loadXmlTweak();
    }

    /**
     * The method name comes from the session when it is restricted, else from the qa section of
     * the ini file. A blank name or a failed lookup leaves the field null, so parameters are then
     * stored untweaked.
     */
    private void loadXmlTweak() {
        if (!Log.isInternalMode()) {
            return;
        }

        String value = null;
        if (ServerSessions.current().isRestricted()) {
            value = ServerSessions.current().getScannerXmlTweak();
        } else {
            value = IniFile.getString("qa", "scanner_xml_tweak", null);
        }

        if (!Log.hasText(value)) {
            return;
        }

        Exception ex = null;
        try {
            this.xmlTweakMethod = Class.forName("scanner.ScannerParseTest").getDeclaredMethod(value, String.class);
        } catch (Exception e) {
            ex = e;
        }

        if (ex != null) {
            Log.error("Could not tweak xml: " + ex.getMessage(), ex);
        }

    }

    /**
     * Restricted sessions count as not enabled, and that is what switches on permission filtering
     * in buildParameterResponse.
     */
    public boolean isEnabled() {
        return !ServerSessions.current().isRestricted();
    }

    public int nextSequence() {
        return ++this.sequence;
    }

    /**
     * Registration in the client's scanner registry as tracked and/or monitored follows the
     * entry's options. With null options only the table entry is made, and unregisterEntry undoes
     * the same two sides.
     */
    public void registerEntry(ScannerEntry entry) {
        this.put(entry.getKey(), entry);
        if (entry.getOptions() != null) {
            if (entry.getOptions().isTracked()) {
                this.getClient().getScannerRegistry().addTracked(entry);
            }

            if (entry.getOptions().isMonitored()) {
                this.getClient().getScannerRegistry().addMonitored(entry);
            }

        }
    }

    public void unregisterEntry(ScannerEntry entry) {
        if (entry.getOptions() != null) {
            if (entry.getOptions().isTracked()) {
                this.getClient().getScannerRegistry().removeTracked(entry);
            }

            if (entry.getOptions().isMonitored()) {
                this.getClient().getScannerRegistry().removeMonitored(entry);
            }
        }

        this.remove(entry.getKey());
        this.pendingRequests.unregister(entry.getListener());
    }

    /**
     * Forwards the session end to every entry; no entry is removed from the table here.
     */
    public void onSessionExit() {
        Iterator iterator = this.values().iterator();

        while (iterator.hasNext()) {
            ScannerEntry entry = (ScannerEntry) iterator.next();
            entry.onSessionExit();
        }

    }

    /**
     * Ids with at least two colons carry a version after the last colon. For "ABC:12:3" the key
     * "ABC:12" is looked up, and the entry is returned only if its getVersion() is 3. With one
     * colon or none ("ABC:12", "ABC") the whole id is the key and no version is compared.
     */
    public ScannerEntry findEntry(String subscriptionId) {
        String targetId = subscriptionId;
        int firstIndex = subscriptionId.indexOf(":");
        int secondIndex = subscriptionId.lastIndexOf(":");
        if (secondIndex > 0 && secondIndex != firstIndex) {
            targetId = subscriptionId.substring(0, secondIndex);
        }

        ScannerEntry entry = (ScannerEntry) this.get(targetId);
        return entry != null &&
                secondIndex != firstIndex &&
                Integer.parseInt(subscriptionId.substring(secondIndex + 1)) != entry.getVersion() ?
                null :
                entry;
    }

    /**
     * An id that does not resolve, through an unknown key or a version mismatch in findEntry, is
     * ignored.
     */
    public void cancelEntry(String requestId) {
        ScannerEntry entry = this.findEntry(requestId);
        if (entry != null) {
            MarketDataListener listener = entry.getListener();
            ClientContext context = this.getClient();
            context.getMarketDataManager().unsubscribe(listener);
            this.pendingRequests.unregister(listener);
        }
    }

    /**
     * Dispatches on the integer in field 6040: 10002 carries parameters XML and 10005 a scan
     * response; any other value is ignored.
     */
    public void onMessage(FixMessage message) {
        int type = message.getIntField(6040);
        switch (type) {
            case 10002:
                XmlRequest request = new XmlRequest(message.getData(), 'U', type);
                if (this.getClient().isVerboseLogging()) {
                    Log.trace("Scanner Result:" + request.getBody());
                }

                // The update runs while holding Log.lock(), so it is serialized with any other
                // code that synchronizes on that lock.
                synchronized (Log.lock()) {
                    this.updateParameters(request.getBody());
                }

                return;
            case 10005:
                this.processResponse(message, type);
                break;
            default:
                break;
        }

    }

    /**
     * A true singlePrim selects the "Routing_failed" text, otherwise "Multiple_routing". The text
     * is shown only if clientId resolves to a current entry.
     */
    public void notifyRouting(boolean singlePrim, String clientId) {
        String text = Language.get(singlePrim ? "Routing_failed" : "Multiple_routing");

        ScannerEntry entry = this.findEntry(clientId);
        if (entry != null) {
            entry.showMessage(text);
        }

    }

    /** Takes the parameters xml as if the server had sent it. */
    public void load(String xmlParameters) {
        updateParameters(xmlParameters);
    }

    public void update(String xmlParameters) {
        updateParameters(xmlParameters);
    }

    /**
     * If the tweak throws, the error is logged and the untweaked XML is kept. refreshParameters
     * may then schedule the layout offer, and each entry gets its own newly parsed response,
     * because buildParameterResponse parses anew on every call.
     */
    public void updateParameters(String xmlParameters) {
        if (this.xmlTweakMethod != null) {
            Exception ex = null;
            try {
                xmlParameters = (String) this.xmlTweakMethod.invoke((Object) null, xmlParameters);
            } catch (Exception e) {
                ex = e;
            }

            if (ex != null) {
                Log.error("Could not tweak xml: " + ex.getMessage(), ex);
            }
        }

        Log.log("Scanner parameters received");
        this.scannerParameters = xmlParameters;
        if (this.getClient().isVerboseLogging()) {
            Log.log(xmlParameters);
        }

        this.refreshParameters();
        // Copying the values into an array first keeps the loop independent of any changes the
        // entries' callbacks make to the table.
        ScannerEntry[] entries = (ScannerEntry[]) this.values().toArray(new ScannerEntry[this.values().size()]);
        int count = entries.length;

        for (int index = 0; index < count; ++index) {
            ScannerEntry entry = entries[index];
            entry.setParameters(this.buildParameterResponse());
            this.pendingRequests.unregister(entry.getListener());
        }

    }

    /**
     * EMPTY comes back only when no XML is held. A parse failure returns the partly filled new
     * object, which is not EMPTY, so getParameters sends no query in that case. A response that is
     * not available shows a message, or in quiet mode only traces.
     */
    private ScanParameterResponse buildParameterResponse() {
        ScanParameterResponse parameters = ScanParameterResponse.EMPTY;
        if (this.scannerParameters != null) {
            parameters = new ScanParameterResponse();

            try {
                XmlParser.parse(parameters, this.scannerParameters);
            } catch (XmlParseException e) {
                Log.exception(e);
                return parameters;
            }

            if (!this.isEnabled()) {
                this.filterParameters(parameters);
            }

            if (!parameters.isAvailable()) {
                if (this.getClient().isQuietMode()) {
                    Log.trace("Market scanner not available");
                } else {
                    this.getClient().getMessageCenter().showMessage("Mkt_scanner_not_available");
                }
            }
        }

        return parameters;
    }

    // Large messages are parsed by the streaming parser instead of the XML request wrapper
    private boolean isLargeMessage(FixMessage message) {
        // The length is counted in characters of getText(): 100001 characters take the xmlHandler
        // path, while 100000 take the XmlRequest path.
        int threshold = 100000;
        return message.getText().length() > threshold;
    }

    private void processResponse(FixMessage message, int tag) {
        if (this.getClient().isVerboseLogging()) {
            Log.log("Scanner response received");
        }

        try {
            ScanResponse response = null;
            boolean useStAX = this.isLargeMessage(message);
            if (useStAX) {
                response = this.xmlHandler.parse(message);
            } else {
                XmlRequest xr = new XmlRequest(message.getData(), 'U', tag);
                if (this.getClient().isVerboseLogging()) {
                    Log.trace("Scanner Result:" + xr.getBody());
                }

                response = new ScanResponse();
                XmlParser.parse(response, xr.getBody());
            }

            // A response whose id no longer resolves, because its entry is gone or its version
            // changed, is only logged and dropped.
            ScannerEntry entry = this.findEntry(response.getRequestId());
            if (entry == null) {
                Log.log("Received scan msg after window closed.");
            } else {
                // The count is logged before duplicate filtering, so it can exceed what the entry
                // receives.
                Log.log("Scanner Result Entries:" + (response.getContracts() != null ? response.getContracts().size() + "" : "UNKNOWN"));
                if (entry.filtersDuplicates()) {
                    this.filterContracts(response);
                }

                entry.onScanResponse(response);
            }
        } catch (XmlParseException e) {
            Log.exception(e);
        }

    }

    /**
     * A query is sent only when no parameters are held and either register(listener) returns false
     * or the listener is the pending-requests object itself. In every case the current response,
     * possibly EMPTY, is returned.
     */
    public ScanParameterResponse getParameters(MarketDataListener listener) {
        ScanParameterResponse parameters = this.buildParameterResponse();
        if (parameters == ScanParameterResponse.EMPTY &&
                (!this.pendingRequests.register(listener) || listener == this.pendingRequests)) {
            Log.log("Querying Market Scanner parameters");
            this.getClient().getRequestSender().send(new ScannerParametersQuery(this));
        }

        return parameters;
    }

    public void clearParameters() {
        this.scannerParameters = null;
    }

    public static void registerMarketListener(ClientContext client) {
        client.getMarketDataManager().addHandler(new ScannerMessageHandler(client));
    }

    // Walks from the end and stops at the first contract without an id or with legs
    private void filterContracts(ScanResponse response) {
        Contracts contracts = response.getContracts();
        if (contracts != null) {
            // Each contract is compared with all earlier ones and removed when its id appeared
            // before, so the first occurrence survives. Removing index i leaves the lower indices
            // still to be visited unchanged. For example, ids [5, 7, 5] become [5, 7].
            for (int i = contracts.size() - 1; i >= 0; --i) {
                Contract contract = (Contract) contracts.get(i);
                int id = contract.getContractID();
                if (id == 0 || contract.hasLegs()) {
                    break;
                }

                for (int j = i - 1; j >= 0; --j) {
                    int otherId = ((Contract) contracts.get(j)).getContractID();
                    if (id == otherId) {
                        contracts.remove(i);
                        if (!this.seenContractIds.contains(Integer.valueOf(id))) {
                            this.seenContractIds.add(Integer.valueOf(id));
                            Log.warn("Duplicate contract ID returned in contracts for Market Scanner: conid = " +
                                    id);
                        }
                        break;
                    }
                }
            }
        }

    }

    /**
     * Returns null for a conid that was never put or was cleared.
     */
    public SecDef getEntry(int id) {
        return (SecDef) this.entriesByKey.get(Integer.valueOf(id));
    }

    public void putEntry(SecDef entry) {
        this.entriesByKey.put(Integer.valueOf(entry.getConid()), entry);
    }

    public void addListener(CursorController listener) {
        this.listeners.add(listener);
    }

    /**
     * Removing the last CursorController clears the SecDef cache.
     */
    public void removeListener(CursorController listener) {
        this.listeners.remove(listener);
        if (this.listeners.isEmpty()) {
            this.entriesByKey.clear();
        }

    }

    /**
     * The order matters. Instruments are checked against scan types and locations only after those
     * were filtered, and groups are checked after instruments, so a group whose instruments were
     * all removed is dropped too.
     */
    private void filterParameters(ScanParameterResponse parameters) {
        this.filterAllowedTypes(parameters);
        this.filterAllowedFilters(parameters);
        LocationTree locationTree = parameters.getLocationTree();
        if (locationTree != null) {
            this.pruneLocations(locationTree);
        }

        this.filterInstruments(parameters);
        this.filterInstrumentGroups(parameters);
    }

    /**
     * Keeps only scan types whose access level is ALLOWED, DEFAULT or UNRESTRICTED;
     * filterAllowedFilters applies the same rule to filters.
     */
    private void filterAllowedTypes(ScanParameterResponse parameters) {
        ScanTypeList types = parameters.getScanTypes();
        if (types != null) {
            Iterator i = types.iterator();

            while (i.hasNext()) {
                ScanType type = (ScanType) i.next();
                ScannerAccessLevel level = type.getPermission().getAccessLevel();
                if (level != ScannerAccessLevel.ALLOWED && level != ScannerAccessLevel.DEFAULT &&
                        level != ScannerAccessLevel.UNRESTRICTED) {
                    i.remove();
                }
            }
        }

    }

    private void filterAllowedFilters(ScanParameterResponse parameters) {
        FilterList filters = parameters.getFilters();
        if (filters != null) {
            Iterator i = filters.iterator();

            while (i.hasNext()) {
                AbstractFilter filter = (AbstractFilter) i.next();
                ScannerAccessLevel level = filter.getPermission().getAccessLevel();
                if (level != ScannerAccessLevel.ALLOWED && level != ScannerAccessLevel.DEFAULT &&
                        level != ScannerAccessLevel.UNRESTRICTED) {
                    i.remove();
                }
            }
        }

    }

    // Removes locations left without children after pruning
    private void pruneLocations(LocationTree locationTree) {
        if (locationTree != null) {
            // The walk goes backwards so that removing an index does not shift the unvisited lower
            // ones. A parent goes when pruning emptied its children, and a leaf goes when it lacks
            // access. A non-leaf with no children stays.
            for (int index = locationTree.size() - 1; index >= 0; --index) {
                Location location = (Location) locationTree.get(index);

                if (location.getChildren() != null && !location.getChildren().isEmpty()) {
                    this.pruneLocations(location.getChildren());
                    if (location.getChildren() != null && location.getChildren().isEmpty()) {
                        locationTree.remove(index);
                    }
                } else if (location.isLeaf() && !location.hasAccess()) {
                    locationTree.remove(index);
                }
            }
        }

    }

    /**
     * An instrument survives only if some scan type lists its type and some top-level location in
     * the tree matches one of its location strings. If any of the three lists is null, nothing is
     * removed.
     */
    private void filterInstruments(ScanParameterResponse parameters) {
        ScanTypeList scanTypes = parameters.getScanTypes();
        InstrumentList instruments = parameters.getInstruments();
        LocationTree locations = parameters.getLocationTree();
        if (instruments != null && scanTypes != null && locations != null) {
            Iterator it = instruments.iterator();

            while (it.hasNext()) {
                Instrument instrument = (Instrument) it.next();
                boolean validInstrument = false;
                boolean hasMatchingScanType = false;
                Iterator inner = scanTypes.iterator();

                while (inner.hasNext()) {
                    ScanType scanType = (ScanType) inner.next();
                    if (scanType.getInstrumentTypes().contains(instrument.getType())) {
                        hasMatchingScanType = true;
                        break;
                    }
                }

                if (hasMatchingScanType) {
                    Set locationSet = instrument.getLocations();
                    inner = locations.iterator();

                    while (inner.hasNext()) {
                        Location location = (Location) inner.next();
                        validInstrument = this.locationMatches(location, locationSet);
                        if (validInstrument) {
                            break;
                        }
                    }
                }

                if (!validInstrument) {
                    it.remove();
                }
            }
        }

    }

    /**
     * Returns true at the first allowed location string the location matches; an empty set gives
     * false.
     */
    private boolean locationMatches(Location location, Set allowedLocations) {
        Iterator iterator = allowedLocations.iterator();

        boolean isValid;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            String allowedLocation = (String) iterator.next();
            isValid = location.matches(allowedLocation);
        } while (!isValid);

        return true;
    }

    /**
     * A group stays only if at least one remaining instrument names it as its group; with either
     * list null, nothing is removed.
     */
    private void filterInstrumentGroups(ScanParameterResponse parameters) {
        InstrumentList instruments = parameters.getInstruments();
        InstrumentGroupList groups = parameters.getInstrumentGroups();
        if (groups != null && instruments != null) {
            Iterator it = groups.iterator();

            while (it.hasNext()) {
                InstrumentGroup group = (InstrumentGroup) it.next();
                boolean validGroup = false;
                Iterator inner = instruments.iterator();

                while (inner.hasNext()) {
                    Instrument instrument = (Instrument) inner.next();
                    if (Log.safeEquals(instrument.getGroup(), group.getName())) {
                        validGroup = true;
                        break;
                    }
                }

                if (!validGroup) {
                    it.remove();
                }
            }
        }

    }

    /**
     * The layout offer is scheduled through Log.invokeLater only when the parameters are
     * non-empty, require a layout upgrade, and the UI is not suppressed.
     */
    private void refreshParameters() {
        ScanParameterResponse parameters = this.buildParameterResponse();
        if (!ScanParameterResponse.isEmpty(parameters) && !this.getClient().isUiSuppressed() && parameters.isLayoutUpgradeRequired()) {
            Log.invokeLater(new LayoutOfferTask(this));
        }

    }

    /**
     * The upgraded flag is set before the editor opens, so while it stays set, later calls return
     * without opening another editor. The editor starts from the default layout, and the callback
     * also gets the current layout and a freshly initialized one.
     */
    private void openLayoutWindow() {
        UpgradeHistory history = this.getClient().getSettings().getUpgradeHistory();
        if (!history.isScannerLayoutUpgraded()) {
            history = this.getClient().getSettings().getUpgradeHistory();
            history.setScannerLayoutUpgraded(true);
            Layout defaultLayout = ColumnRegistry.SCANNER_DEFAULT.getLayout();
            Layout originalLayout = ColumnRegistry.SCANNER.getLayout();
            Layout tmpLayout = ColumnRegistry.SCANNER.createLayout();
            tmpLayout.init(this.getClient());
            this.getClient().getMainWindow().getLayoutEditor().edit(defaultLayout,
                    new ScannerLayoutEditCallback(this, originalLayout, tmpLayout, defaultLayout));
        }

    }

    /**
     * These package-level accessors let helper classes that are given the manager reach its
     * private pending requests, client and layout window.
     */
    static PendingParameterRequests pendingRequestsOf(ScannerManager manager) {
        return manager.pendingRequests;
    }

    static ClientContext clientOf(ScannerManager manager) {
        return manager.getClient();
    }

    static void openLayoutWindowFor(ScannerManager manager) {
        manager.openLayoutWindow();
    }

    /**
     * The scanner follows the session: it is registered as the entry of its view's scan id (the
     * id's last part, after a second colon, its version), so that its scan's responses and the
     * scanner parameters reach it, and it is told of the session's end.
     */
    public void addSessionListener(final SessionListener listener) {
        String id = listener.getView().getScanId();
        int last = id.lastIndexOf(":");
        // For "ABC:12:3" the key is "ABC:12"; an id with one colon or none is used whole, which
        // matches how findEntry splits ids.
        final String key = last > id.indexOf(":") ? id.substring(0, last) : id;
        registerEntry(new ScannerEntry() {
            public String getKey() {
                return key;
            }

            public int getVersion() {
                // The version is read from the view on every call, so findEntry accepts whatever
                // version the view's scan id carries now; an id without a version part gives 0.
                String current = listener.getView().getScanId();
                int index = current.lastIndexOf(":");
                return index > current.indexOf(":") ? Integer.parseInt(current.substring(index + 1)) : 0;
            }

            public ScanOptions getOptions() {
                return listener.getView().getScanOptions();
            }

            public MarketDataListener getListener() {
                return listener;
            }

            public void setParameters(ScanParameterResponse parameters) {
                listener.onParameters(parameters);
            }

            public void onScanResponse(ScanResponse response) {
                listener.onResponse(response);
            }

            // This entry always has processResponse strip repeated contract ids before onResponse.
            public boolean filtersDuplicates() {
                return true;
            }

            public void showMessage(String text) {
                listener.getView().showError(text);
            }

            public void onSessionExit() {
                listener.onSessionExit();
            }
        });
    }

    /** The scanner parameters when they are here; else they are asked for (once) and null is returned. */
    public ScanParameterResponse requestParameters(MarketDataListener listener) {
        ScanParameterResponse parameters = getParameters(listener);
        // EMPTY is turned into null so callers can test for absence.
        return parameters == ScanParameterResponse.EMPTY ? null : parameters;
    }

    /** Scan types are checked against the user's permissions in restricted sessions. */
    public boolean isPermissionCheckEnabled() {
        return !isEnabled();
    }

    /** the scanner parameters as the server sent them (XML), null before they came */
    public String getParametersText() {
        return scannerParameters;
    }

    /** The scanner no longer follows the session: its entry is dropped. */
    public void unregister(SessionListener listener) {
        // Returning right after unregisterEntry matters. That call removes the entry from this
        // Hashtable, and advancing its fail-fast values iterator afterwards would throw
        // ConcurrentModificationException. Only the first entry with this listener is removed.
        Iterator iterator = this.values().iterator();
        while (iterator.hasNext()) {
            ScannerEntry entry = (ScannerEntry) iterator.next();
            if (entry.getListener() == listener) {
                unregisterEntry(entry);
                return;
            }
        }
    }
}
