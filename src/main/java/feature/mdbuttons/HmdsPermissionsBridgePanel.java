package feature.mdbuttons;

import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;

import jclient.ClientContext;
import jclient.Contract;
import jclient.Instrument2;
import jclient.InstrumentListener;
import jclient.MarketData;
import jclient.record.SubscriptionManager;

import rallero.MarketDataSettings;

import jtable.jtsrow.JtsRow;
import jtable.overline.OverlineComponent;
import jtable.overline.OverlineDataType;

import jutils.Log;

/**
 * Overline panel holding up to three market-data buttons; standalone panels hold only the primary
 * button.
 */
public class HmdsPermissionsBridgePanel extends JPanel
        implements OverlineComponent {
    private final boolean standalone;
    private final boolean embedded;
    private final ButtonBarLayout refreshTask;
    private final JButton primaryButton;
    private final JPanel buttonPanel;
    /**
     * These stay null when standalone, so every use of them must check standalone first.
     */
    private JButton secondaryButton;
    private JButton tertiaryButton;
    private ExpiryGroup permission;
    private boolean active;
    private boolean disposed;
    private final InstrumentListener firstListener;
    private final InstrumentListener secondListener;

    public boolean getStandalone() {
        return this.standalone;
    }

    public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    public boolean isEitherButtonVisible() {
        // A standalone panel has a null tertiaryButton, so only the primary button counts there.
        return this.primaryButton.isVisible()
               || !this.standalone && this.tertiaryButton.isVisible();
    }

    public boolean isSecondaryVisible() {
        return !this.standalone && this.secondaryButton.isVisible();
    }

    boolean getActive() {
        return this.active;
    }

    private static ClientContext getClientContext() {
        return ClientContext.getInstance();
    }

    private MarketDataSettings currentMarketDataSettings() {
        return getClientContext().getSession()
                .getMarketDataSettings();
    }

    /**
     * Field setup runs before the buttons are built, so the listeners and layout exist first.
     */
    public HmdsPermissionsBridgePanel(boolean standalone, boolean embedded) {
        this.refreshTask = new ButtonBarLayout(this, null);
        this.buttonPanel = new JPanel();
        this.permission = ExpiryGroup.NONE;
        this.firstListener = new UnderlyingNode(this);
        this.secondListener = new OrganizerContext(this);
        this.standalone = standalone;
        this.embedded = embedded;
        this.setBorder(null);
        this.buttonPanel.setBorder(null);
        this.buttonPanel.setOpaque(false);
        this.add(this.buttonPanel);
        this.setOpaque(false);
        this.primaryButton = ProviderOverline.createButton("",
                this);
        this.buttonPanel.add(this.primaryButton);
        // Only non-standalone panels create the tertiary and secondary buttons; the tertiary one
        // is added first, so it comes before the secondary one in layout order.
        if (!this.standalone) {
            this.tertiaryButton = ProviderOverline
                    .createButton("", this);
            this.buttonPanel.add(this.tertiaryButton);
            this.secondaryButton = ProviderOverline
                    .createButton("", this);
            this.buttonPanel.add(this.secondaryButton);
        }
        // Embedded panels stay collapsed; the others are set up collapsed here and expanded on
        // paint.
        if (this.embedded) {
            ButtonBarLayout.checkWidth(this.refreshTask);
        } else {
            ButtonBarLayout.applyCollapsedLayout(this.refreshTask);
        }
    }

    /**
     * Does nothing once disposed. It swaps every action listener so that only the listeners for
     * this instrument remain.
     */
    public void bindAccount(Instrument2 instrument, boolean isActive) {
        if (!this.disposed) {
            this.active = isActive;
            ActionListener[] listeners = this.primaryButton
                    .getActionListeners();
            for (ActionListener l : listeners) {
                this.primaryButton.removeActionListener(l);
            }
            if (!this.standalone) {
                listeners = this.tertiaryButton.getActionListeners();
                for (ActionListener l : listeners) {
                    this.tertiaryButton.removeActionListener(l);
                }
                listeners = this.secondaryButton.getActionListeners();
                for (ActionListener l : listeners) {
                    this.secondaryButton.removeActionListener(l);
                }
            }
            this.primaryButton
                    .addActionListener(new AddSubscriptionAction(this, instrument));
            if (!this.standalone) {
                this.tertiaryButton.addActionListener(
                        new RefreshAction(this, instrument));
                this.secondaryButton.addActionListener(
                        new ServiceActionListener(this, instrument));
                // Visibility is recalculated only for non-standalone panels; the standalone
                // primary button keeps whatever visibility it had.
                this.applyVisibility(instrument, isActive);
            }
            // Standalone panels pass null buttons here.
            MdButtonsUtilities.shrinkButtonFont(this.primaryButton);
            MdButtonsUtilities.shrinkButtonFont(this.tertiaryButton);
            MdButtonsUtilities.shrinkButtonFont(this.secondaryButton);
        }
    }

    /**
     * Does nothing after dispose. Standalone panels skip the tertiary button.
     */
    public void resetButtons() {
        if (!this.disposed) {
            ActionListener[] listeners = this.primaryButton
                    .getActionListeners();
            for (ActionListener l : listeners) {
                this.primaryButton.removeActionListener(l);
            }
            if (!this.standalone) {
                listeners = this.tertiaryButton.getActionListeners();
                for (ActionListener l : listeners) {
                    this.tertiaryButton.removeActionListener(l);
                }
            }
            // The primary button also needs market-data permissions to be enabled in the user
            // settings.
            this.primaryButton.setVisible(this.permission.showsPrimaryButton()
                                          && getClientContext().getUserSettings()
                                                  .getMarketDataPermissions()
                                                  .isEnabled());
            this.primaryButton.addActionListener(new ResetActionListener(this));
            if (!this.standalone) {
                this.tertiaryButton.setVisible(this.permission.showsTertiaryButton());
                this.tertiaryButton
                        .addActionListener(new RefreshActionListener(this));
            }
            MdButtonsUtilities.shrinkButtonFont(this.primaryButton);
            MdButtonsUtilities.shrinkButtonFont(this.tertiaryButton);
        }
    }

    /**
     * Does nothing when standalone, or when there is neither a subscription nor a permission.
     */
    void applyVisibility(Instrument2 instrument, boolean isActive) {
        // An undefined instrument is treated as having no subscription.
        MarketData overlineSubscription = Instrument2
                .isUndefined(instrument) ? null
                : instrument.getMarketData();
        if (!this.standalone && (overlineSubscription != null
                                 || this.permission != ExpiryGroup.NONE)) {
            // This reads as (subscription needs an unrequested request) OR (the permission shows
            // the primary button).
            boolean requestButtonShown = overlineSubscription != null
                                         && !overlineSubscription.isRequested()
                                         && overlineSubscription.isRequestNeeded()
                                         || this.permission.showsPrimaryButton();
            SubscriptionManager underlyingContext = getClientContext()
                    .getSubscriptionManager();
            // The primary button is hidden when the instrument is already subscribed.
            boolean contractEditable = requestButtonShown
                                       && !underlyingContext.isSubscribed(instrument);
            this.primaryButton.setVisible(contractEditable
                                          && getClientContext()
                                                  .getUserSettings()
                                                  .getMarketDataPermissions()
                                                  .isEnabled());
            // The tertiary button can be enabled by an available subscription slot or by the
            // permission alone.
            boolean serviceEditable = false;
            if (overlineSubscription != null) {
                serviceEditable = underlyingContext.getConfig().isEnabled()
                                  && underlyingContext.canSubscribe(instrument)
                                  && !underlyingContext.isSubscribed(instrument);
            }
            this.tertiaryButton.setVisible(serviceEditable || this.permission
                    .showsTertiaryButton());
            // The secondary button appears only if the panel is active, the subscription is
            // excluded, and the primary button is not editable.
            this.secondaryButton
                    .setVisible(isActive && MdButtonsUtilities
                            .isExcluded(instrument.getMarketData())
                                && !contractEditable);
        }
    }

    // Walks up the underlying chain collecting contracts, then requests them.
    private void collectSubscriptions(Instrument2 instrument,
            Set<Contract> out) {
        // The recursion ends at the root instrument, and only then is the whole collected set sent
        // in one request.
        if (!instrument.hasUnderlying()) {
            getClientContext()
                    .getSubscriptionManager().requestSubscriptions(false,
                            this.permission.getRequestType(),
                            out.toArray(new Contract[out.size()]));
            return;
        }
        Instrument2 underlying = instrument.getUnderlying();
        // When resolution is pending, the walk continues in ServiceIdCallback with the same set.
        if (!underlying.hasDetails()) {
            underlying.requestDetails(new ServiceIdCallback(this, out, instrument));
        } else {
            out.add(underlying.getContract());
            this.collectSubscriptions(underlying, out);
        }
    }

    /**
     * Does nothing after dispose. The primary button gets a listener for both contract sets and is
     * always shown.
     */
    public void rebindListeners(Set<Instrument2> marketableInstruments,
            Set<Instrument2> compatibleInstruments) {
        if (!this.disposed) {
            ActionListener[] listeners = this.primaryButton
                    .getActionListeners();
            for (ActionListener l : listeners) {
                this.primaryButton.removeActionListener(l);
            }
            Contract[] marketableContracts = new Contract[marketableInstruments
                    .size()];
            Contract[] compatibleContracts = new Contract[compatibleInstruments
                    .size()];
            // Two counters in one array let both lambdas advance their own index, since lambdas
            // cannot change local ints.
            final int[] idx = { 0, 0 };
            marketableInstruments.forEach(
                    i -> marketableContracts[idx[0]++] = i
                            .getContract());
            compatibleInstruments.forEach(
                    i -> compatibleContracts[idx[1]++] = i
                            .getContract());
            this.primaryButton.addActionListener(
                    new ContractActionListener(this, marketableContracts,
                            compatibleContracts));
            this.primaryButton.setVisible(true);
            MdButtonsUtilities.shrinkButtonFont(this.primaryButton);
            MdButtonsUtilities.shrinkButtonFont(this.tertiaryButton);
            MdButtonsUtilities.shrinkButtonFont(this.secondaryButton);
        }
    }

    public static boolean isRowEditable(JtsRow row) {
        return row != null && row.isEditable();
    }

    /**
     * Expands on every paint unless the panel is embedded.
     */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (!this.embedded) {
            ButtonBarLayout.applyExpandedLayout(this.refreshTask);
        }
    }

    public ExpiryGroup getPermission() {
        return this.permission;
    }

    /**
     * Only a change between two different permissions that are both not NONE is logged; the value
     * is always stored.
     */
    public void setPermission(ExpiryGroup expiryGroup) {
        boolean hadPermission = this.permission != ExpiryGroup.NONE;
        boolean hasPermission = expiryGroup != ExpiryGroup.NONE;
        if (hadPermission && hasPermission
            && this.permission != expiryGroup) {
            Log.info("HMDS permissions bridge override from:"
                    + this.permission + " to:" + expiryGroup);
        }
        this.permission = expiryGroup;
    }

    @Override
    public void onAddedToTable() {
    }

    @Override
    public void onUpdate(int update) {
    }

    @Override
    public void onActivate() {
    }

    @Override
    public void onDeactivate() {
    }

    /**
     * Disposal blocks all later rebinding and clears both the permission and the children.
     */
    @Override
    public void dispose() {
        this.disposed = true;
        this.permission = ExpiryGroup.NONE;
        this.removeAll();
    }

    // --- Static accessors ---
    static ClientContext getContext() {
        return getClientContext();
    }

    static MarketDataSettings marketDataSettingsOf(
            HmdsPermissionsBridgePanel instance) {
        return instance.currentMarketDataSettings();
    }

    static void collectSubscriptionsOf(HmdsPermissionsBridgePanel instance,
            Instrument2 instrument,
            Set<Contract> set) {
        instance.collectSubscriptions(instrument, set);
    }

    static InstrumentListener firstListenerOf(
            HmdsPermissionsBridgePanel instance) {
        return instance.firstListener;
    }

    static ExpiryGroup permissionOf(
            HmdsPermissionsBridgePanel instance) {
        return instance.permission;
    }

    static InstrumentListener secondListenerOf(
            HmdsPermissionsBridgePanel instance) {
        return instance.secondListener;
    }

    static ButtonBarLayout refreshTaskOf(
            HmdsPermissionsBridgePanel instance) {
        return instance.refreshTask;
    }

    static JButton primaryButtonOf(HmdsPermissionsBridgePanel instance) {
        return instance.primaryButton;
    }

    static boolean standaloneOf(HmdsPermissionsBridgePanel instance) {
        return instance.standalone;
    }

    static JButton tertiaryButtonOf(HmdsPermissionsBridgePanel instance) {
        return instance.tertiaryButton;
    }

    static JButton secondaryButtonOf(HmdsPermissionsBridgePanel instance) {
        return instance.secondaryButton;
    }

    static JPanel buttonPanelOf(HmdsPermissionsBridgePanel instance) {
        return instance.buttonPanel;
    }
}
