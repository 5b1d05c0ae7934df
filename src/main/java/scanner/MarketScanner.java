/*
 * Connects a scanner view (ScannerUi) and its ScannerContent model to the client's scanner service
 * and connection manager. load or startListening registers for sessions and requests scan
 * parameters. setParameters then merges instruments, reconciles the selected instrument, prunes
 * scan types and notifies the view. restart and subscribeScan build a ScanSubscription from the
 * content and send it. Responses go through onResponse and handleResponse, which turn them into
 * contracts and sync them into the view's ContractBook. The disconnected, resubscribe and
 * suspended flags, together with the stored subscription, decide what pause, resume, unsubscribe
 * and refreshNow send. Each request is keyed by the view's scan id.
 */
package scanner;

import feature.cscreen.ComboScreenRequest;
import feature.ctt.BondTypeManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.SwingUtilities;

import jclient.ClientContext;

import jconnection.ServiceAccessListener;
import jconnection.service.RoutingKind;
import jconnection.service.ServiceRequest;

import ixnorel.ApiScanSession;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefResponse;

import belvalio.ScannerContent;

import jutils.FilterNode;
import jutils.FilterNodeList;
import jutils.LogUtils;
import jutils.thread.Debouncer;

import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;
import scanner.filter.ui.IFilterUI;
import scanner.permission.ScanTypeKey;

import trader.common.ScanException;
import trader.common.tag.DefaultLocationTag;

/**
 * One instance serves as market data, session and scan listener, so the same object is passed to
 * send, addSessionListener and requestParameters.
 */
public class MarketScanner implements rallero.MarketDataListener, SessionListener, ScanListener {
	/**
	 * isScannerName checks names against this prefix and the APISCAN prefix.
	 */
	public static final String SCANNER_PREFIX = "SCANNER";
	public static final String API_SCAN_PREFIX = "APISCAN";
	/**
	 * Debounce window in milliseconds for the debouncer below: 2000 ms.
	 */
	private static final int DELAY_MS = 2000;

	/**
	 * Model that holds the selected instrument, scan type, setting values and advanced filters;
	 * most methods read and write it directly.
	 */
	private final ScannerContent content;
	
	/**
	 * Null until a response is applied; setParameters also stores ScanParameterResponse.NONE,
	 * which isReady treats like null.
	 */
	private ScanParameterResponse parameters;
	
	/**
	 * The view renders results, validates input and supplies the scan id and options sent with
	 * every subscription, suspend, resume and desubscription.
	 */
	public ScannerUi ui;
	
	/*
	 * Used to know if the scanner needs to be re-subscribed
	 */
	private boolean disconnected = false;
	
	/**
	 * Set to true once subscribeScan sends a subscription; cleared by an error response or a
	 * desubscription. pause, setDesubscribed and refreshNow act only while it is true.
	 */
	private boolean resubscribe = false;
	
	/**
	 * Holds a clone of the last sent subscription, taken before options and id are set on it;
	 * subscribeScan compares new subscriptions against it.
	 */
	private ScanSubscription subscription;
	
	/**
	 * Read and written only through the synchronized accessors, unlike the other flags.
	 */
	private boolean suspended = false;
	
	/**
	 * scheduleRefresh posts this task to the Swing event thread while the view is showing.
	 */
	private final Runnable refreshTask = new RefreshRunnable(this);
	
	/**
	 * Bursts of refresh requests arriving within DELAY_MS collapse into one run of a
	 * ScheduleRefreshTask bound to this scanner.
	 */
	Debouncer debouncer = Debouncer.create(DELAY_MS, new ScheduleRefreshTask(
			this));
	
	/**
	 * Added to the connection manager in the constructor; unregister removes it, so every created
	 * scanner needs a matching unregister call.
	 */
	private final ServiceAccessListener connectionListener = new ConnectionCallback(this);
	
	
	public ScannerContent getContent() {
		return content;
	}
	
	public BondTypeManager.BondType getBondType() {
		return content.getBondType();
	}

	public ScanParameterResponse getParameters() {
		return parameters;
	}
	
	/**
	 * The type argument is ignored; the result is the name of the content's current scan type, or
	 * null when there is no content.
	 */
	public String getScanTypeName(final ScanType type) {
		if (content == null) {
			return null;
		}
		return content.getScanTypeName();
	}
	
	public boolean isDisconnected() {
		return disconnected;
	}
	
	public boolean isResubscribe() {
		return resubscribe;
	}
	
	public ScanSubscription getSubscription() {
		return subscription;
	}
	
	public ContractBook getBook() {
		return ui.getBook();
	}
	
	public String getViewName() {
		return ui.getName();
	}

	public int getViewCount() {
		return ui.getCount();
	}

	/**
	 * True only when a subscription is stored and it reports itself active; syncContracts prunes
	 * the book only when this is false.
	 */
	public boolean isSubscribed() {
		return subscription != null && subscription.isActive();
	}

	public ScannerUi getView() {
		return ui;
	}

	public rallero.MarketDataListener asClient() {
		return this;
	}

	/**
	 * Shares the instance lock with isSuspended, so the suspended flag is seen consistently across
	 * threads.
	 */
	public synchronized void setSuspended(final boolean suspended) {
		this.suspended = suspended;
	}
	
	public void setDisconnected(final boolean disconnected) {
		this.disconnected = disconnected;
	}
	
	public void setResubscribe(final boolean resubscribe) {
		this.resubscribe = resubscribe;
	}
	
	public void setSubscription(final ScanSubscription subscription) {
		this.subscription = subscription;
	}

	private ClientContext getClient() {
		return ClientContext.getInstance();
	}
	
	/**
	 * The connection listener is registered right away, so connection callbacks can arrive before
	 * any parameters exist.
	 */
	public MarketScanner(final ScannerContent content, final ScannerUi view) {
		this.content = content;
		this.ui = view;
		
		getClient().getConnectionManager().addListener(connectionListener);
	}
	
	public void unregister() {
		getClient().getConnectionManager().removeListener(connectionListener);
	}
	
	private synchronized boolean isSuspended() {
		return suspended;
	}
	
	/**
	 * Looks up the service "OPRAPENNY" with a wildcard and default routing; true when the
	 * connection manager finds a match. setParameters uses it in limited mode.
	 */
	public boolean hasPennyRequest() {
		final ServiceRequest request = new ServiceRequest("OPRAPENNY", jfix.Contract2.SERVICE, "*", RoutingKind.DEFAULT);
		return getClient().getConnectionManager().findService(request) != null;
	}

	/**
	 * The response is stored even when it is NONE, and then nothing else happens. Otherwise the
	 * order is: resolve instruments (realtime off only), add global group instruments, add the
	 * default instrument, reconcile the selection, prune scan types, notify the view.
	 */
	public void setParameters(final ScanParameterResponse parameters) {
		this.parameters = parameters;
        if (this.parameters == ScanParameterResponse.NONE) {
            return;
        }
		applyParameters();
		addGlobalInstruments(this.parameters);
		addDefaultInstrument();
        // The first list entry that matches replaces the selection: realtime entries match a
        // realtime selection by id, and non-realtime entries match by symbol whatever the
        // selection's mode. For example, a realtime selection with symbol S still picks a
        // non-realtime entry with symbol S if no realtime entry matches by id first.
        if (this.content != null && this.content.getInstrument() != null) {
            boolean color = false;
            final boolean realtime = content.getInstrument().isRealtime();
            if (this.parameters != null && this.parameters.getInstruments() != null) {
                for (final Instrument inst : this.parameters.getInstruments()) {
                    if (realtime && inst.isRealtime()) {
                        if (inst.getId().equals(content.getInstrument().getId())) {
                            color = true;
                            content.setInstrument(inst);
                            break;
                        }
                    }
                    else if (!inst.isRealtime() && inst.getSymbol().equals(content.getInstrument().getSymbol())) {
                        color = true;
                        content.setInstrument(inst);
                        break;
                    }
                }
                // Falls back to EMPTY only when an instruments list exists and nothing in it
                // matched.
                if (!color) {
                    content.setInstrument(Instrument.EMPTY);
                }
            }
        }
		// Panel views are notified before scan type pruning, so they keep every scan type.
		if (this.isPanelView()) {
			this.ui.parametersChanged(this.resubscribe);
			return;
		}
        // In limited mode, PENNY is removed only when the OPRAPENNY service exists. Outside
        // limited mode, PENNY and EXTENDED are both removed.
        if (this.parameters != null && this.parameters.getScanTypes() != null) {
            if (this.getClient().isLimitedMode()) {
                if (this.hasPennyRequest()) {
                    this.parameters.getScanTypes().removeTypes(new ScanType[] { ScanType.PENNY });
                }
            }
            else {
                this.parameters.getScanTypes().removeTypes(new ScanType[] { ScanType.PENNY });
                this.parameters.getScanTypes().removeTypes(new ScanType[] { ScanType.EXTENDED });
            }
        }
		this.ui.parametersChanged(this.resubscribe);
	}

	/**
	 * Registers first so session events are not missed; parameters the service already has are
	 * applied before this returns.
	 */
	public void startListening() {
		getClient().getScannerService().addSessionListener(this);
		fetchParameters();
	}


	/**
	 * An unknown name leaves the current scan type unchanged; parameters must carry a scan type
	 * list.
	 */
	public void setScanTypeByName(final String name) {
		if(getParameters() != null) {
			final ScanType type = getParameters().getScanTypes().findByName(name);
			if(type != null) {
				content.setScanType(type);
			}
		} else {
			LogUtils.log("No Scanner Parameters");
		}
	}
	
	/**
	 * Selects the given instrument in the content, falling back to the first
	 * listed instrument.
	 * @param instrument Instrument to be selected
	 * @return false if the instrument was already selected.
	 */
	public boolean selectInstrument(final Instrument instrument) {
		if (getParameters() == null) {
			LogUtils.log("No Scanner Parameters");
			return false;
		}

		final ScannerContent content = getContent();

		// When the very instance already selected is in the list, the list's equal element
		// replaces it and false is returned; indexOf matches by equals.
		if (instrument != null && content.getInstrument() == instrument) {
			final InstrumentList instruments = getParameters().getInstruments();
			if (instruments != null && instruments.contains(instrument)) {
				content.setInstrument(instruments.get(instruments.indexOf(instrument)));
				return false;
			}
		}

		final InstrumentList instruments = getParameters().getInstruments();

		// Fallback order. An instrument equal to a list entry selects that entry. Null selects the
		// first entry and notifies. A valid instrument missing from the list is selected as given.
		// Anything else selects the first entry and notifies. A null or empty list selects EMPTY.
		// Only the first-entry fallbacks send a change notification.
		if (instruments != null && !instruments.isEmpty()) {
			if (instruments.contains(instrument)) {
				content.setInstrument(instruments.get(instruments
						.indexOf(instrument)));
				return true;
			}
			if (instrument == null) {
				content.setInstrument((Instrument) instruments.firstElement());
				content.notifyInstrumentChanged();
				return true;
			}
			if (instrument.isValid()) {
				content.setInstrument(instrument);
				return true;
			}
			content.setInstrument((Instrument) instruments.firstElement());
			content.notifyInstrumentChanged();
		} else {
			content.setInstrument(Instrument.EMPTY);
		}
		return true;
	}

	/**
	 * Returns the Combo Setting of the Scan Query
	 */
	public ComboSetting getComboSetting() {
		// Only the first setting counts; when it is not a ComboSetting the result is null even if
		// later settings are combos.
		final ScanParameterResponse response = getParameters();
		if (response == null) {
			return null;
		}

		final SettingList settingList = getParameters().getSettings();
		if (settingList == null) {
			return null;
		}

		if (getParameters().getSettings().isEmpty()) {
			return null;
		}

		final Setting setting = (Setting) settingList.get(0);
		if (!(setting instanceof ComboSetting)) {
			return null;
		}

		return (ComboSetting) setting;
	}

	/**
	 * Replaces the content's setting values with the combo's selected value; no-op without a
	 * combo.
	 */
	public void applyCombo() {
		final ComboSetting comboSet = getComboSetting();
		if (comboSet != null) {
			this.applyValue(comboSet, comboSet.selectValue());
		}
	}

	/**
	 * True only when the content's named scan type is found by name in the parameters and has at
	 * least one value.
	 */
	public boolean hasScanType() {
		final ScanType type = getContent().getScanType();
		if (type == null || type.getName() == null) {
			return false;
		}

		if (this.parameters == null || this.parameters.getScanTypes() == null) {
			return false;
		}

		final ScanTypeList list = this.parameters.getScanTypes();
		if (list == null) {
			return false;
		}

		final ScanType scanType = list.findByName(type.getName());
		if (scanType == null) {
			return false;
		}

		if (scanType.getValues().isEmpty()) {
			return false;
		}

		return true;
	}

	/**
	 * Returns the Value of the Scan Query
	 * 
	 * @return the Value of the Scan Query
	 */
	public Value getValue() {
		// Null unless the scan type check passes and the first setting is a combo.
		if (!hasScanType()) {
			return null;
		}

		final ComboSetting setting = getComboSetting();
		if (setting != null) {
			return this.getValueFor(setting);
		}

		return null;
	}

	/**
	 * Returns an instance of scanner.Value compatible with the combo and it's
	 * current setting.
	 * 
	 * @return an instance of scanner.Value compatible with the combo
	 */
	private Value getValueFor(final ComboSetting setting) {
		// Only the first setting value's id is looked up in the combo's value list.
		final SettingValueList settingValueList = getContent().getSettingValues();
		if (settingValueList == null) {
			return null;
		}
		if (settingValueList.isEmpty()) {
			return null;
		}
		final SettingValue settingValue = settingValueList.get(0);
		if (settingValue == null) {
			return null;
		}

		final String id = settingValue.getId();
		return setting.getValueList().findById(id);
	}

	/**
	 * No-op when hasScanType is false; otherwise applies the value through the current combo
	 * setting.
	 */
	public void setValue(final Value value) {
		if (!hasScanType()) {
			return;
		}

		applyValue(getComboSetting(), value);
	}

	private void applyValue(final ComboSetting setting, final Value value) {
		if (setting != null) {
			// A fresh list is built each time, so any earlier setting values are replaced, not
			// extended.
			final SettingValueList settingValueList = new SettingValueList();
			setting.addValue(settingValueList, value);
			getContent().setSettingValues(settingValueList);
		}
	}

	/**
	 * Sets the client's ScanType
	 */
	public void setScanType(final ScanType type) {
		// USER_DEFINED and PRESET bypass the availability check. An empty or missing list selects
		// EMPTY. Otherwise the type is kept if it is available for the location tree and
		// instrument, else the list's default for the instrument's location is used.
		if (getParameters() == null) {
			LogUtils.log("No Scanner Parameters");
			return;
		}

		if (type != null
				&& (type.equals(ScanType.USER_DEFINED) || type
						.equals(ScanType.PRESET))) {
			getContent().setScanType(type);
			return;
		}

		final ScanTypeList list = this.getParameters().getScanTypes();
		if (list == null || list.isEmpty()) {
			getContent().setScanType(ScanType.EMPTY);
			return;
		}

		boolean update = list
				.isAvailable(getParameters().getLocationTree(), getContent()
						.getInstrument(), type);
		if (update) {
			getContent().setScanType(type);
			return;
		}
		else {
			getContent().setScanType(
					list.getDefault(getContent().getInstrument()
							.locateIn(getParameters().getLocationTree())));
		}
	}
		
	/**
	 * Selects the instrument in the parameters' location tree only when its sub-tree (using the
	 * instrument's realtime flag) is non-empty; without parameters or a tree nothing happens.
	 */
	public void updateLocation() {
		if (getParameters() == null) {
			return;
		}
		final LocationTree tree = getParameters().getLocationTree();
		if (tree == null) {
			return;
		}
		final Instrument instrument = getContent().getInstrument();
		final LocationTree locTree = tree.subTree(instrument,
				instrument.isRealtime());
		if (locTree.isEmpty()) {
			return;
		}
		tree.select(instrument);
	}

	/**
	 * Returns null when parameters are unavailable. With permission checks enabled, a scan type
	 * whose restrictions reject this scanner's key throws ScanException.
	 */
	public ScanSubscription createSubscription() throws ScanException {
        if (ScanParameterResponse.isUnavailable(this.getParameters())) {
            return null;
        }
        if (this.getClient().getScannerService().isPermissionCheckEnabled()) {
            if (!this.getContent().getScanType().getPermission().getRestrictions()
                    .isScanTypeEnabled(ScanTypeKey.of(this))) {
                throw new ScanException("Scan type is disabled");
            }
        }
        return ScanSubscription.fromContent(this.parameters, this.getContent(), this.getParameters().getLocationTree());
	}

	/**
	 * Subscribe for the scan
	 */
	private void subscribe(final rallero.MarketDataRequest request) {
		// This scanner is passed as the listener of the request.
		LogUtils.log("Market Scanner subscribes");
		getClient().send(request, this);
	}

	/**
	 * Requests the Scan Parameters and applies them if already available
	 */
	private void fetchParameters() {
		// A null response leaves parameters unset here; onParameters applies any non-null response
		// it later receives.
		final ScanParameterResponse response = getClient().getScannerService().requestParameters(this);
		if (response != null) {
			setParameters(response);
		}
	}

	/**
	 * Reset Default values for a Scan
	 */
	public void resetScan() {
		// Stops scanning, selects the first instrument or, when there are none, a new one coded
		// with the default location, then sets the scan type and applies the combo default;
		// parameters must already be set.
		getContent().setScanning(false);
        final Vector instruments = (Vector)this.getParameters().getInstruments();
        if (instruments != null && instruments.size() > 0) {
            this.selectInstrument((Instrument)instruments.get(0));
        }
        else {
            final Instrument inst = new Instrument();
            inst.setCode(DefaultLocationTag.DEFAULT.getValue());
            this.selectInstrument(inst);
        }
        final List scanTypes = this.getParameters().getScanTypes();
		// A null or empty list gives EMPTY; for example, 3 scan types give PRESET.
		setScanType((scanTypes == null) ? ScanType.EMPTY : ((scanTypes
				.size() > 0) ? ScanType.PRESET : ScanType.EMPTY));
		applyCombo();
	}
	
	/**
	 * Re-selects the current instrument so it matches the parameters, then applies each offered
	 * search filter to this scanner's advanced filter and to the given content's. Any node whose
	 * code is not among the collected filter ids is then dropped from both.
	 */
	public void applyFilters(final ScannerContent content) {
		selectInstrument(getContent().getInstrument());

		final FilterList filters = getParameters().getFilters(getContent().getInstrument(), true, 
				IFilterUI.FilterView.SEARCH, true);
		final List<String> filterIds = new ArrayList<String>();
		for(int i = 0; i < filters.size(); i++) {
			final AbstractFilter filter = (AbstractFilter) filters.get(i);
			filterIds.addAll(filter.getIds(getParameters()));
			filter.applyTo(getContent().getAdvancedFilter());
			if(content != null && content.getAdvancedFilter() != null) {
				filter.applyTo(content.getAdvancedFilter());
			}
		}
		//remove filter nodes that are no longer offered
		final FilterNodeList list = getContent().getAdvancedFilter().getData();
		// Walks backwards so a removal never shifts a node that has not been visited yet.
		int i = list.size() - 1;
		for(; i >= 0; i--) {
			final FilterNode node = list.get(i);
			if(!filterIds.contains(node.getCode())) {
				list.remove(node);
			}
		}
		//same for the given scanner content
		if(content == null || content.getAdvancedFilter() == null) {
			return;
		}
		final FilterNodeList nodeList = content.getAdvancedFilter().getData();
		i = nodeList.size() - 1;
		for(; i >= 0; i--) {
			final FilterNode node = nodeList.get(i);
			if(!filterIds.contains(node.getCode())) {
				nodeList.remove(node);
			}
		}
	}
	
	/**
	 * No tree gives false; PENNY or USER_DEFINED give true. Otherwise the instrument's sub-tree,
	 * narrowed to the scan type's location scope, must match the instrument's locations. A
	 * realtime instrument also passes when that sub-tree is realtime.
	 */
	boolean hasLocation() {
		final LocationTree tree = getParameters().getLocationTree();
		if (tree == null) {
			return false;
		} else {
			if (isTypeB()) {
				return true;
			}

			final Instrument instrument = getContent().getInstrument();
			Set filters = null;

			if (instrument != null) {
				filters = instrument.getLocations();
			}

			if (isTypeA()) {
				return true;
			} else {
				final LocationTree subTree = tree.subTree(instrument, false);
				final ScanType scanType = getContent().getScanType();
				if (scanType != null) {
					subTree.restrictTo(scanType.getLocationScope());
				}

				if (scanType != null) {
					if (!instrument.isRealtime()) {
						return LogUtils.isTrue(subTree.matches(filters));
					} else {
						final boolean instrRealtime = subTree.isRealtime();
						if (instrRealtime) {
							return true;
						} else {
							return LogUtils.isTrue(subTree
									.matches(filters));
						}
					}
				} else {
					return LogUtils.isTrue(subTree.matches(filters));
				}
			}
		}
	}
	
	/**
	 * True only when the content's scan type equals USER_DEFINED.
	 */
	boolean isTypeA() {
		final ScanType type = this.getContent().getScanType();
		if (type == null) {
			return false;
		} else {
			return ScanType.USER_DEFINED.equals(this.getContent()
					.getScanType());
		}
	}
	
	/**
	 * True only when the content's scan type equals PENNY.
	 */
	boolean isTypeB() {
		final ScanType type = this.getContent().getScanType();
		if (type == null) {
			return false;
		} else {
			return ScanType.PENNY.equals(this.getContent()
					.getScanType());
		}
	}
	
	/**
	 * A showing view is refreshed later on the Swing event thread; a hidden one is refreshed at
	 * once on the caller's thread.
	 */
	public void scheduleRefresh() {
		if (ui.isShowing()) {
			SwingUtilities.invokeLater(refreshTask);
		} else {
			refreshNow();
		}
	}

	/**
	 * Refreshes the view and resubscribes after a reconnect.
	 */
	void refreshNow() {
		// Suspension is cleared during ui.refresh and then restored, so the refresh always runs
		// unsuspended. After a disconnect, the scan is resubscribed only if a subscription had
		// been sent and not cancelled, and the disconnected flag is then cleared.
		final boolean wasSuspended = isSuspended();
		setSuspended(false);
		ui.refresh();
		setSuspended(wasSuspended);
		if (disconnected) {
			LogUtils.log("Mkt Scanner reconnected.");
			if (resubscribe) {
				subscribeScan(true);
			}
			disconnected = false;
		}
	}

	/**
	 * A repeated call while already disconnected returns before showing the state again.
	 */
	public void onDisconnect(final int reason) {
		final boolean wasSuspended = isSuspended();
		if (disconnected) {
			return;
		}
			LogUtils.log("Mkt Scanner disconnected.");
			disconnected = true;
			ui.showDisconnected(reason);
		setSuspended(wasSuspended);
	}

	/**
	 * Marks the scanner disconnected so the next refreshNow treats it as a reconnect.
	 */
	public void onLogout() {
		ui.reset();
		disconnected = true;
	}
	
	/**
	 * Names LogUtils.isEmpty rejects give false; otherwise the name must start with a prefix. For
	 * example, "SCANNER1" and "APISCAN2" give true and "MYSCANNER" gives false.
	 */
	public static boolean isScannerName(final String name) {
		if (!LogUtils.isEmpty(name)) {
			return name.startsWith(SCANNER_PREFIX) || name.startsWith(API_SCAN_PREFIX) ? true : false;
		} else {
			return false;
		}
	}

	/**
	 * Panel views keep all scan types and get no default instrument.
	 */
	public boolean isPanelView() {
		return this.ui instanceof ApiScanSession;
	}


	public void onParameters(final ScanParameterResponse response) {
		if (response != null) {
			setParameters(response);
		}
	}

	/**
	 * A validation failure is shown in the view and nothing is sent.
	 */
	public boolean restart() {
		try {
			this.ui.validate();
		}
		catch (ScanException se) {
			this.ui.showError(se.getMessage());
			return false;
		}
		return this.subscribeScan(false);
	}

	/**
	 * Static scans are only marked as scanning, and no request is sent. Locked content, a view
	 * that refuses, a permission error or a null subscription all return false; a null
	 * subscription also clears the stored one.
	 */
	private boolean subscribeScan(boolean resubscribe) {
		if (getContent().isStaticScan()) {
			getContent().setScanning(true);
			return true;
		}
		else if (getContent().isLocked()) {
			return false;
		}
		else if (!this.ui.canSubscribe()) {
			return false;
		}
		else {
			ScanSubscription sub;
			try {
				sub = createSubscription();
			}
			catch (ScanException se) {
				this.ui.showError(se.getMessage());
				return false;
			}
			if (sub == null) {
				this.setSubscription(null);
				return false;
			}
			// On a fresh start, a stored streaming subscription equal to the new one returns true
			// without sending anything. Every other path sets the parameter to the current
			// suspended state, so from here on it carries that state.
			if (!resubscribe && this.isResubscribe()) {
				if (this.getSubscription() != null) {
					if (!this.getSubscription().isSnapshot()) {
						if (this.getSubscription().equals(sub)) {
							return true;
						}
						resubscribe = this.isSuspended();
					}
					else {
						resubscribe = this.isSuspended();
					}
				}
				else {
					resubscribe = this.isSuspended();
				}
			}
			else {
			    resubscribe = this.isSuspended();
			}
			// unsubscribe clears the suspended flag, which is why it is restored from the saved
			// value on the next line.
			this.unsubscribe();
			this.setSuspended(resubscribe);
			// A streaming subscription without its own suspend state inherits the scanner's, so a
			// paused scan stays paused after being rebuilt.
			if (!sub.isSnapshot() && !sub.hasSuspendState()) {
				sub.setSuspend(this.isSuspended());
			}
			// The stored clone is taken before options and id are set, so later equality checks
			// compare subscriptions built the same way.
			this.setSubscription((ScanSubscription)sub.clone());
			sub.setOptions(ui.getScanOptions());
			sub.setId(ui.getScanId());
			this.setResubscribe(true);
			this.setDisconnected(false);
			this.subscribe(sub);
			getContent().setScanning(true);
			return true;
		}
	}

	/**
	 * Registers with the connection manager through register, separate from the connectionListener
	 * added in the constructor.
	 */
	public void addListener() {
		getClient().getConnectionManager().register(this);
	}

	/**
	 * Unsubscribes before closing the view, so a desubscription can still use the view's scan id.
	 */
	public void onSessionExit() {
		unsubscribe();
		ui.close();
	}

	/**
	 * No-op unless suspended. A resume request is sent only for a non-static scan with a stored
	 * streaming subscription; snapshots and static scans just clear the flag and notify the view.
	 */
	public void resume() {
		if (!this.isSuspended()) {
			return;
		}
		this.setSuspended(false);
		ui.onResume();
		if (!getContent().isStaticScan()) {
			if (getSubscription() == null) {
				return;
			}
			if (!getSubscription().isSnapshot()) {
				this.subscribe(
						new ScanResumeRequest(ui.getScanId()));
				return;
			}
		}
	}

	/**
	 * Kills the current scan subscription, if any
	 */
	public void unsubscribe() {
		// Delegates with force false.
		setDesubscribed(false);
	}

	/**
	 * A desubscription is sent only when a subscription was sent and the stored one is streaming.
	 * Clearing resubscribe stops refreshNow from resubscribing after the disconnect flag set here.
	 * The suspended flag is always cleared and the view always told.
	 */
	public void setDesubscribed(final boolean force) {
		if (!isResubscribe() || getSubscription() == null
				|| getSubscription().isSnapshot()) {
		} else {
			LogUtils.log("Market Scanner de-subscribes");
			final ScanDesubscription desubscription = new ScanDesubscription(
					ui.getScanId());
			getClient().send(desubscription, null);
			resubscribe = false;
			disconnected = true;
		}
		setSuspended(false);
		ui.unsubscribed(force);
	}

	/**
	 * A suspend request is sent only when the scanner is not suspended, a subscription was sent,
	 * and the stored one is streaming.
	 */
	public void pause() {
		if (this.isSuspended()) {
			return;
		}
		if (!this.isResubscribe()) {
			return;
		}
		if (this.getSubscription() == null) {
			return;
		}
		if (!this.getSubscription().isSnapshot()) {
			LogUtils.log("Market Scanner pausing");
			final ScanSuspendRequest suspend = new ScanSuspendRequest(ui.getScanId());
			getClient().send(suspend, null);
			this.setDisconnected(false);
			this.setSuspended(true);
		}
	}

	/** Takes a response as if the scanner sent it. */
	public void handle(final ScanResponse response) {
		onResponse(response);
	}

	/**
	 * A showing view gets the response on a later run through LogUtils.runLater; otherwise it is
	 * handled on the caller's thread.
	 */
	public void onResponse(final ScanResponse response) {
		if (ui.isShowing()) {
			LogUtils.runLater(new ScanResponseTask(this, response));

		} else {
			handleResponse(response);
		}
	}
	
	/**
	 * An error clears resubscribe, so a later unsubscribe sends no desubscription. Book changes
	 * are bracketed by onChange and onEnd; the finally makes onEnd run even when sorting, syncing
	 * or updating throws. Contracts are sorted, stale entries removed, then entries added or
	 * updated, then the book re-sorted.
	 */
	void handleResponse(final ScanResponse response) {
		final Contracts contracts = ui.toContracts(response);
		if (response.getError() != null) {
			resubscribe = false;
			ui.showError(response.getError());
			return;
		} else if (contracts == null) {
			return;
		}

		getBook().onChange();
		try {
			contracts.sort();
			syncContracts(contracts);
			updateContracts(contracts, response);
			getBook().sortEntries();
		} finally {
			getBook().onEnd();
		}
		
		ui.showContracts(contracts);
	}

	public void reportError(String error) {
		ui.showError(error);
	}

	/**
	 * Exactly one sec def is required; for example, 2 returned gives the "More than one" text.
	 * Null means success, after the request has received details converted by the contract
	 * service.
	 */
	public String resolveSecDef(final ContractRequest request,
			final SecDefResponse response, final ClientContext cltCtx) {
			final SecDefList list = response.getSecDefs();
	    	int listSize = list.size();
	    	if (listSize == 0) {
	    		return "No Scanner Sec. Def. returned from the CCP";
	    	} else if (listSize > 1) {
	    		return "More than one Sec. Def. returned from the CCP";
	    	} else {
	    		final SecDef secDef = (SecDef) list.get(0);
	    		request.setContractDetails(cltCtx.getContractService().toContractDetails(secDef));
	    	}

		return null;
	}

	public void handleContract(final ContractRequest request,
			final Contract contract, final ScanResponse response) {
    	// These are read before setContract so the comparison uses what the request asked for.
    	int cid = ContractUtil.getConid(request);
    	String legsDescription = ContractUtil.getLegsDescription(request);
    	String underComp = ContractUtil.getUnderComp(request);

    	request.setContract(contract, response);

		// request the contract again when the returned one differs from the requested one
		if (cid != contract.getContractID()
				|| !LogUtils.areEqual(legsDescription, contract.getLegs())
				|| !LogUtils.areEqual(underComp, contract.getUnderComp())) {
			requestContracts(request);
		} else {
			request.complete();
		}
		
	}

	/**
	 * Requests with legs build a combo, either leg by leg or through the combo screen as the
	 * selected instrument allows, and otherwise only log a warning. Single contracts are requested
	 * by conid, on the bond type's exchange for bond scans.
	 */
	private void requestContracts(final ContractRequest request) {
		final LegList legs = ContractUtil.getLegs(request);
		if (legs.getCount() > 0) {
			final ComboCallback callback = new ComboCallback(this, request,
					legs);
			if (getContent().getInstrument().usesLegCombos()) {
				new ComboLegsRequest(legs,
						callback);
			} else if (getContent().getInstrument().usesComboScreen()) {
				new ComboScreenRequest(request,
						callback);
			} else {
				LogUtils.warn("can't create combo for legs ["
						+ legs + "]");
			}
		} else {
			final ContractCallback callback2 = new ContractCallback(this,
					request);
			final int ccid = ContractUtil.getConid(request);
			final jfix.Contract2 context = jfix.Contract2.DEFAULT;
			if (getContent().isBondScan()) {
				getClient().getContractService().requestContractOnExchange(ccid,
						getContent().getBondType().exchange(), context, callback2);
			} else {
				getClient().getContractService().requestContract(ccid, context, callback2);
			}
		}
	}
	
	/**
	 * Only unsubscribed scanners prune: book entries whose conid, legs and underlying are not
	 * found in the new contracts are removed after the scan over them. An empty book is cleared;
	 * subscribed scanners keep every entry.
	 */
	private void syncContracts(final Contracts contracts) {
		if (!isSubscribed()) {
			if (getBook().isEmpty()) {
				getBook().clear();
				return;
			}
			final List requests = getBook().asList();
			List rmRequests = null;
			if (requests != null) {
				final Iterator it = requests.iterator();
				while (it.hasNext()) {
					final ContractRequest request = (ContractRequest) it
							.next();
					Contract contract = contracts
							.findContract(ContractUtil.getConid(request),
									ContractUtil.getLegsDescription(request),
									ContractUtil.getUnderComp(request));
					if (contract == null) {
						if (rmRequests == null) {
							rmRequests = new ArrayList();
						}
						rmRequests.add(request);
					}
				}

				if (rmRequests != null) {
					final Iterator it2 = rmRequests.iterator();
					while (it2.hasNext()) {
						final ContractRequest request = (ContractRequest) it2
								.next();
						getBook().removeEntry(request);
					}
				}
			}
		}
	}

	
	/**
	 * Instruments whose group id matches a known group are collected under one synthetic "Global"
	 * instrument per group, which is appended after the loop. Removing and re-putting moves a
	 * group to the end of the map, so the groups end up ordered by their last member. For example,
	 * A(g1), C(g2), B(g1) append g2 then g1; g1's members are A and B.
	 */
	public static void addGlobalInstruments(final ScanParameterResponse response) {
		final InstrumentList target = response.getInstruments();
		final InstrumentGroupList groups = response.getInstrumentGroups();
		if (groups == null) {
			return;
		}
		if (groups.size() <= 0) {
			return;
		}
        if (target == null) {
            return;
        }
        if (target.size() > 0) {
            final LinkedHashMap<String, Instrument> globals = new LinkedHashMap<String, Instrument>();
            for (final Instrument src : target) {
                if (src.getGroup() != null) {
                    for (final InstrumentGroup group : groups) {
                        if (group.getId().equals(src.getGroup())) {
                            final Instrument global = globals.remove(src.getGroup());
                            Instrument dest = global;
                            if (dest == null) {
                                dest = new Instrument();
                                dest.setCode(group.getCode());
                                dest.setName(group.getName());
                                dest.setDescription(group.getDescription());
                            }
                            dest.setRegion("Global");
                            dest.getMembers().add(src);
                            globals.put(src.getGroup(), dest);
                            break;
                        }
                    }
                }
            }
            for (final Instrument copy : globals.values()) {
                target.add(copy);
            }
        }
	}

	/**
	 * Appends Instrument.DEFAULT unless this is a panel view, there are no parameters or
	 * instruments, or the client is in limited mode.
	 */
	private void addDefaultInstrument() {
		if (isPanelView()) {
			return;
		}
		if (this.parameters==null) {
			return;
		}
		if (this.getClient().isLimitedMode()) {
			return;
		}
		InstrumentList list = this.parameters.getInstruments();
		if (list == null) {
			return;
		}
		list.add(Instrument.DEFAULT);
	}
	
	/**
	 * An empty book is filled inline; otherwise the update is posted to the client's update queue
	 * as a ContractsCallback.
	 */
	private void updateContracts(final Contracts contracts, final ScanResponse response) {
		if (getBook().isEmpty()) {
			for (final Contract contract : (Iterable<Contract>) contracts) {
				updateContract(contract, response);
			}
			return;
		}
		getClient().getUpdateQueue().post(new ContractsCallback(this, contracts, response));
	}

	/**
	 * True when the contract was added as a new entry, false when an existing entry was updated.
	 */
	boolean updateContract(final Contract contract, final ScanResponse response) {
		final ContractRequest request = getBook().findEntry(contract);
		if (request != null) {
			request.update(contract, response);
			return false;
		} else {
			getBook().addEntry(contract, response);
			return true;
		}
	}

	protected boolean usesRealtime() {
		return getClient().getSettings().isRealtimeEnabled();
	}

	/**
	 * True only when an instrument is selected and it has a location.
	 */
	public boolean hasLocation2() {
		final Instrument instrument = this.getContent().getInstrument();
		if (instrument == null) {
			return false;
		}
		else if (!instrument.hasNoLocation()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Instrument resolution runs only when realtime is disabled in the client settings.
	 */
	private void applyParameters() {
        if (this.usesRealtime()) {
            return;
        }
        addGlobalInstrumentsOf(this.getParameters());
	}

	/**
	 * Resolves every instrument through a callback bound to this response, then normalizes the
	 * location tree in the default mode.
	 */
	public static void addGlobalInstrumentsOf(final ScanParameterResponse response) {
		final InstrumentList target = response.getInstruments();
		final ResponseInstrumentCallback handler = new ResponseInstrumentCallback(response);
		Instrument.resolveAll(target, handler);
		LocationTree.normalize(response.getLocationTree(), LocationTree.DEFAULT_MODE);
	}

	public ContentSource getContentView() {
		return this.getContent();
	}

	// --- what the scanner tab asks of its scanner

	/** whether the scan parameters were asked for */
	private boolean loaded;

	public boolean isLoaded() {
		return loaded;
	}

	/** asks for the scan parameters, once */
	public void load() {
		// Set before startListening, so isLoaded reports true while the parameter request is still
		// outstanding.
		loaded = true;
		startListening();
	}

	/** whether the scan parameters came */
	public boolean isReady() {
		return parameters != null && parameters != ScanParameterResponse.NONE;
	}

	/** the scan parameters of the model */
	public ScanParameterResponse getResponse() {
		// Hides both null and the NONE placeholder behind null until real parameters arrive.
		return isReady() ? parameters : null;
	}
}
