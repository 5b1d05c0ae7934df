package ixnorel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import jclient.ClientContext;

import belvalio.ScannerContent;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.ContractBook;
import scanner.Contracts;
import scanner.LocationTree;
import scanner.MarketScanner;
import scanner.ScanResponse;
import scanner.ScanType;
import scanner.ScannerUi;
import scanner.Value;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;
import scanner.permission.Restriction;
import scanner.permission.ScanPermissions;

import trader.common.ScanException;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

/**
 * Scanner session over api listening for market values.
 */
public class ApiScanSession implements ScannerUi {
    private static final String ENTRY_SEPARATOR = "/";
    private static final String FIELD_SEPARATOR = ",";
    private static final int MIN_TOKEN_COUNT = 2;
    private MarketScanner scanSession;
    private MessageHandler context;
    private ApiContext registry;
    private ScanResultList contracts = new ScanResultList(this);
    private String sessionId;
    private boolean pendingUpdate = false;

    /**
     * @return the jclient context
     */
    private ClientContext getClient() {
        return ClientContext.current();
    }

    /**
     * @return the managed scan session
     */
    public MarketScanner getScanSession() {
        return scanSession;
    }

    /**
     * @return the active context
     */
    public MessageHandler getContext() {
        return context;
    }

    /**
     * @return the context id
     */
    public int getContextId() {
        return context.getMessageType();
    }

    /**
     * @return the unique identifier for the client active session
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * @return the session id
     */
    public String getSessionKey() {
        return getSessionId();
    }

    /**
     * @return the session key
     */
    public String getSessionKeyAlias() {
        return getSessionKey();
    }

    /**
     * @return always false
     */
    public boolean isReconnectable() {
        return false;
    }

    /**
     * @param content scan parameter values
     * @param context request context
     */
    public ApiScanSession(final ScannerContent content, final MessageHandler context) {
        this.context = context;
        registry = this.context.connection;
        // The id combines the registry prefix with the context's message type, so two sessions
        // under one registry get distinct ids only if their message types differ.
        this.sessionId = "APISCAN" + this.registry.getPrefix() + ":" + getContextId();
        // The content is cloned so later changes by the caller do not reach the running scanner; a
        // null content is passed on as null.
        final ScannerContent clone = content == null ? null : (ScannerContent) content.clone();
        this.scanSession = new ApiMarketScanner(this, clone, this);
        // register this session under its context id
        this.registry.register(getContextId(), this);
        this.scanSession.startListening();
    }

    /**
     * @param message to send
     */
    public void reportError(final String message) {
        sendStatus(message);
        // After reporting the error the scanner is unsubscribed.
        scanSession.setDesubscribed(true);
    }

    /**
     * @param message to send
     */
    public void sendStatus(final String message) {
        context.sendTo(ApiErrors.ERROR_162.withText(message));
    }

    /**
     * @param message to send
     */
    public void sendErrorMessage(final String message) {
        context.sendTo(ApiErrors.ERROR_165.withText(message));
    }

    /**
     * @param reason to disconnect
     */
    public void disconnectWithReason(final String reason) {
        if (Log.hasText(reason)) {
            sendStatus(reason);
        }
        disconnect();
    }

    /**
     * Unregisters the scan session from the client and from the registry
     */
    public void disconnect() {
        // The scan session is taken out of the client registry before this session is removed from
        // its own registry.
        getClient().getScannerService().unregister(getScanSession());
        getScanSession().unregister();
        registry.unregister(this);
    }

    /**
     * @param condition check for shutdown
     */
    public void disconnectIf(final boolean condition) {
        if (condition) {
            disconnect();
        }
    }

    public void onConnected() {
        sendErrorMessage("HMDS server connection was successful.");
    }

    public void onConnectFailed() {
        sendErrorMessage("HMDS connection attempt failed.  Connection will be re-attempted...");
    }

    /**
     * @param code where disconnection occurred
     */
    public void onDisconnected(int code) {
        sendErrorMessage("HMDS server disconnect occurred.  Attempting reconnection...");
    }

    public void onShutdown() {
        // Shutdown sends the default reason as status and then disconnects.
        sendStatus(ApiContext.defaultReason());
        disconnect();
    }

    /**
     * Retrieve the updated location
     */
    public void refreshLocations() {
        updateLocationTree();
    }

    /**
     * Update the location tree and check the selected settings against the client permissions
     *
     * @throws ScanException when the selected scan type or filters are not available to the client
     */
    public void refreshAndCheck() throws ScanException {
        updateLocationTree();
        checkPermissions();
    }

    /**
     * Update the location tree with the selected location
     */
    private void updateLocationTree() {
        this.scanSession.updateLocation();
        // The location is applied only when the parameters hold a tree and the content names a
        // non-empty location.
        final LocationTree tree = this.scanSession.getParameters().getLocationTree();
        if (tree != null) {
            final String location = this.scanSession.getContent().getLocationText();
            if (Log.hasText(location)) {
                // update the selected location
                tree.setUseDefault(false);
                tree.setLocation(location);
            }
        }
    }

    /**
     * @return the tracked contracts
     */
    public ContractBook getContracts() {
        return contracts;
    }

    /**
     * @param checkType if true, nothing is done
     */
    public void subscribe(final boolean checkType) {
        if (checkType) {
            return;
        }
        // A cancel request passes the parameters to the registry and closes the session without
        // restarting the scanner.
        if (context instanceof ScannerParametersRequest) {
            // hand the current parameters to the registry and close this session
            registry.applyParameters(scanSession.getParameters());
            disconnect();
            return;
        }
        if (!(context instanceof ScannerRequest)) {
            return;
        }
        final ScanType type = scanSession.getContent().getScanType();
        // apply the scan type by name
        getScanSession().setScanTypeByName(type.getName());

        final String settings = ((ScannerRequest) context).getScannerSettings();
        // Settings are applied only when the request status is at least two and the settings text
        // is non-empty; each entry must hold a comma, otherwise values[1] throws
        // ArrayIndexOutOfBoundsException. For example "a,1/b,2" sets a=1 then b=2.
        if (context.getStatus() >= MIN_TOKEN_COUNT && Log.hasText(settings)) {
            // apply the scanner settings encoded in the request: entries separated by "/",
            // each holding a name and a value separated by ","
            final StringTokenizer tokenizer = new StringTokenizer(settings, ENTRY_SEPARATOR);
            while (tokenizer.hasMoreTokens()) {
                final String[] values = tokenizer.nextToken().split(FIELD_SEPARATOR);
                getScanSession().setValue(new Value(values[0], values[1]));
            }
        }
        // Restart runs after the scan type and all values are set, so the new subscription uses
        // the full request.
        scanSession.restart();
        context.logLine("Requested scanner subscription.", 4);
    }

    /**
     * Check whether the selected market scanner settings pass restriction checks.
     *
     * @throws ScanException when the selected scan type or filters are not available to the client
     */
    private void checkPermissions() throws ScanException {
        final ScanPermissions permissions = ScanPermissions.of(getScanSession());
        final ScanType found = scanSession.getParameters().getScanTypes().findByName(scanSession.getContent().getScanType().getName());
        final Set errorTypes = new HashSet();
        final StringBuilder errorDetail = new StringBuilder();
        final Set warningTypes = new HashSet();
        final StringBuilder warningDetail = new StringBuilder();
        final List<String> notAvailableGroup = new ArrayList<>();
        final List<String> notAviableFilters = new ArrayList<>();
        final List<String> warningGroup = new ArrayList<>();
        final List<String> warningFilters = new ArrayList<>();
        if (found != null) {
            scanSession.getContent().setScanType(found);
            final Restriction scanTypeRestriction = found.getRestriction();
            final String scanTypeLabel = tagText(DefaultLocationTag.SCAN_TYPE_LABEL).concat(":").concat(found.toString());
            // A scan type counts as supported when its restriction is unrestricted or the checker
            // enables it.
            final boolean supported = found.getRestriction().isUnrestricted()
                    || found.getRestriction().getChecker().isScanTypeEnabled(permissions);
            if (!supported) {
                notAvailableGroup.add(scanTypeLabel);
                collectPermissions(scanTypeRestriction, permissions, errorTypes, errorDetail);
            } else if (scanTypeRestriction.getChecker().isScanTypeWarningRequired(permissions)) {
                warningGroup.add(scanTypeLabel);
                collectPermissions(scanTypeRestriction, permissions, warningTypes, warningDetail);
            }
        }
        AdvancedFilter filter;
        // check scanner filtering
        filter = scanSession.getContent().getAdvancedFilter();
        final FilterList filters = getScanSession().getParameters().getFilters(scanSession.getContent().getInstrument(), filter);
        if (filters != null) { // check each filter defined in the advance filter
            for (AbstractFilter filterEntry : filters) {
                final Restriction restriction = filterEntry.getRestriction();
                final String filterTag = filterEntry.getLabel(false);
                boolean passed = restriction.getChecker().isFilterEnabled(permissions);
                // A disabled filter goes to the error group and skips the warning check.
                if (!passed) { // the current filter is not enabled
                    notAviableFilters.add(filterTag);               // reported as not available
                    collectPermissions(restriction, permissions, errorTypes, errorDetail);
                    continue;
                }
                passed = restriction.getChecker().isFilterWarningRequired(permissions);    // current filter IS available BUT requires a warning?
                if (!passed) {
                    continue;
                }
                warningFilters.add(filterTag);               // reported as a warning
                collectPermissions(restriction, permissions, warningTypes, warningDetail);
            }
        }
        if (!notAviableFilters.isEmpty()) {
            notAvailableGroup.add(tagText(DefaultLocationTag.FILTER_LABEL).concat(":").concat(Log.join(notAviableFilters)));
        }
        if (!warningFilters.isEmpty()) {
            warningGroup.add(tagText(DefaultLocationTag.FILTER_LABEL).concat(":").concat(Log.join(warningFilters)));
        }
        // Errors take precedence: the error message is sent, the scanner is unsubscribed and the
        // exception stops the method before any warning is sent.
        if (!errorTypes.isEmpty()) {
            final String details = joinTags(errorTypes, errorDetail);
            context.sendTo(ApiErrors.ERROR_490.withText(Log.join(notAvailableGroup) + ";" + details));
            scanSession.setDesubscribed(true);
            throw new ScanException("");
        }
        // Warnings do not stop the scan; they are only reported to the client.
        if (!warningTypes.isEmpty()) {
            final String details = joinTags(warningTypes, warningDetail);
            context.sendTo(ApiErrors.ERROR_492.withText(Log.join(warningGroup) + ";" + details));
        }
    }

    /**
     * @param tag to look up
     * @return the display text
     */
    private String tagText(final Tag tag) {
        return tag.translate();
    }

    /**
     * @param tags    to add
     * @param builder detail text appended to the permission detail tag
     * @return the sorted display texts of the tags, joined
     */
    private String joinTags(final Set tags, final StringBuilder builder) {
        final List<String> list = new ArrayList<>(tags.size());
        for (Object tagO : tags) {
            final Tag tag = (Tag) tagO;
            String value = tagText(tag);
            // Only the permission-detail tag carries the collected detail text, and only when some
            // was collected.
            if (tag == DefaultLocationTag.PERMISSION_DETAIL && builder.length() > 0) {
                value += ":" + builder;
            }
            list.add(value);
        }
        // Sorting keeps the joined text stable regardless of the set's iteration order.
        Collections.sort(list);
        return Log.join(list);
    }

    /**
     * Adds the restriction's tags for the permissions and, for dynamic decoration, the permission suffix once.
     *
     * @param restriction to check
     * @param permissions from the client
     * @param tags        tracked
     * @param builder     capturing the detailed text
     */
    private void collectPermissions(final Restriction restriction, final ScanPermissions permissions, final Set tags, final StringBuilder builder) {
        final List tagList = restriction.getTags(permissions);
        if (tagList != null) {
            tags.addAll(tagList);
        }
        boolean added = restriction.getChecker().dynamicDecoration(permissions);
        if (!added) {
            return;
        }
        // The permission suffix is appended at most once per builder, however many restrictions
        // ask for dynamic decoration.
        added = builder.length() == 0;
        if (added) {
            builder.append(permissions.getSuffix());
        }
    }

    /**
     * @param response scan response
     * @return the valid set of contracts for the scan iteration if any
     */
    public Contracts handleResponse(final ScanResponse response) {
        // An error response yields null instead of an empty list.
        if (response.isError()) {
            return null;
        }
        final boolean error = Log.hasText(response.getErrorText());
        if (error) {
            sendErrorMessage(response.getErrorText());
        }
        // findEntry is called for the response contract; its return value is not used here.
        contracts.findEntry(response.getContract());
        Contracts values = response.getContracts();
        if (values == null) {
            values = new Contracts();
        }
        final int minimum = scanSession.getContent().getRowLimit();
        // A row limit of zero or less means no limit. For example a limit of 10 with 25 contracts
        // keeps indexes 0 to 9.
        if (minimum > 0) {
            if (minimum < values.size()) {
                values.removeRange(minimum, values.size());
            }
        }
        return values;
    }

    /**
     * @return the expected number of results
     */
    public int getContractCount() {
        final int rowLimit = scanSession.getContent().getRowLimit();
        // The count is the row limit capped by the number of tracked contracts, so the loop in
        // notifyPending never indexes past the list.
        if (rowLimit > 0 && rowLimit <= contracts.size()) {
            return rowLimit;
        }
        return contracts.size();
    }

    /**
     * If an update is pending and every counted entry has a contract, report the update to the registry
     */
    private void notifyPending() {
        if (!pendingUpdate) {
            return;
        }
        boolean updated = true; // assume the change is resolved until disproven
        // One entry without a contract keeps the update pending until a later change or flush.
        for (int index = 0; index < getContractCount(); index++) {
            final ScanEntry entry = (ScanEntry) contracts.get(index);
            if (entry.getContract() == null) {
                updated = false;
                break;
            }
        }
        if (updated) {
            // The flag is cleared before reporting so each pending change is reported once.
            pendingUpdate = false;
            registry.reportUpdate(this);
        }
    }

    /**
     * Report a pending update once all entries are resolved
     */
    public void flushPending() {
        notifyPending();
    }

    /**
     * Marks an update as pending and tries to report it
     *
     * @param list new market values
     */
    public void onContractsChanged(Contracts list) {
        // The list argument is not read; the change is only flagged, and reported once every
        // counted entry has a contract.
        pendingUpdate = true;
        notifyPending();
    }

    /**
     * @return always true
     */
    public boolean isActive() {
        return true;
    }

    static ClientContext clientOf(final ApiScanSession session) {
        return session.getClient();
    }

    // The scanner's view: the session answers the API client instead of showing the scan.

    public ContractBook getBook() {
        return contracts;
    }

    public String getName() {
        return sessionId;
    }

    public int getCount() {
        return getContractCount();
    }

    /** the parameters came: the request's scan is subscribed (or, for a parameters request, handed them) */
    public void parametersChanged(boolean resubscribe) {
        subscribe(false);
    }

    /** no window shows the scan; its responses are handled as they come */
    public boolean isShowing() {
        return false;
    }

    public void refresh() {
        refreshLocations();
    }

    public void showDisconnected(int reason) {
        onDisconnected(reason);
    }

    public void reset() {
        contracts.clear();
    }

    public void validate() throws ScanException {
        refreshAndCheck();
    }

    public void showError(String message) {
        reportError(message);
    }

    public boolean canSubscribe() {
        return isActive();
    }

    public scanner.ScanOptions getScanOptions() {
        return null;
    }

    public void close() {
        disconnect();
    }

    /** the scan runs again: the results held back are reported */
    public void onResume() {
        flushPending();
    }

    public String getScanId() {
        return sessionId;
    }

    public void unsubscribed(boolean force) {
        disconnectIf(force);
    }

    public Contracts toContracts(ScanResponse response) {
        return handleResponse(response);
    }

    public void showContracts(Contracts contracts) {
        onContractsChanged(contracts);
    }
}
