/*
 * Keeps the option trader's settings, most of them flags with plain getters and setters and
 * defaults set at their fields. It also builds what the trader's window asks for: settings pages,
 * trading buttons, the hotkey manager, column layouts and popup actions. The trading buttons, the
 * combo columns page and the visible buttons panel depend on the application mode allowing trading
 * actions. init registers the window type's execution columns and creates the predefined chain
 * config, which onLayoutReady then marks ready.
 */
package trader.option.data;

import javax.swing.JFrame;

import jclient.ClientContext;

import jcolumn.Layout;
import jcolumn.ColumnRegistry;

import talrenex.ExecTableColumnCollection;

import pelbetec.HotkeyMgr;
import pelbetec.OptionTraderHotkeyMgr;


import jtable.layout.LayoutKind;

import trader.action.FrameAction;
import trader.common.tag.Tag;
import trader.common.tag.Tags;
import trader.configuration.data.ColumnsSettingsPage;
import trader.configuration.data.ComboColumnsSettingsPage;
import trader.configuration.data.DefaultLayoutSettings;
import trader.configuration.data.LayoutSettings;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.TraderType;
import trader.configuration.data.button.ArButton;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ConfigurableButton;
import trader.configuration.data.button.ConfigurablePresentation;
import trader.option.action.CreateDNSpxComboHotkey;
import trader.option.chain.PredefinedChainConfig;
import trader.option.combo.ComboColumnRegistry;
import trader.order.OrderRef;

public class OptionTraderConfig extends TraderConfig {
    /**
     * Stats, folded stats, expiration headers, forward sort, window-group linking and auto-refresh
     * start on; all orders and prices in volatility start off; order presets start null.
     */
    private boolean m_showStats = true;
    private boolean m_foldStats = true;
    private boolean m_showAllOrders;
    private boolean m_showPricesInVolatility;
    private boolean m_showExpirationHeaders = true;
    private String m_orderPresets;
    /**
     * Starts as the value of OrderRef.DEFAULT rather than null.
     */
    private String m_orderRef = OrderRef.DEFAULT.getValue();
    private boolean m_statsShown = true;
    private boolean m_forwardSort = true;
    private boolean m_linkOptionChainsToWindowsGroup = true;
    private boolean m_autoRefresh = true;
    /**
     * Only init creates it here, and only when it is still null; onLayoutReady marks it ready.
     */
    private PredefinedChainConfig m_predefinedChain;

    public boolean isShowStats() { return m_showStats; }

    public boolean isFoldStats() { return m_foldStats; }

    public boolean isStatsShown() { return m_statsShown; }

    public boolean isShowAllOrders() { return m_showAllOrders; }

    public PredefinedChainConfig getPredefinedChain() {
    	return m_predefinedChain;
    }

    public boolean isShowPricesInVolatility() { return m_showPricesInVolatility; }

    public boolean isShowExpirationHeaders() { return m_showExpirationHeaders; }

    public String getOrderPresets() { return m_orderPresets; }

    public String getOrderRef() { return m_orderRef; }

    public boolean isForwardSort() {
        return m_forwardSort;
    }

    public boolean isAutoRefresh() {
        return m_autoRefresh;
    }

    public boolean isLinkOptionChainsToWindowsGroup() {
        return m_linkOptionChainsToWindowsGroup;
    }

	@Override
	public boolean isSupportsNewLayout() {
		return true;
	}

    public void setFoldStats(boolean b) { m_foldStats = b; }

    public void setShowStats(boolean b) { m_showStats = b; }

    public void setStatsShown(boolean b) { m_statsShown = b; }

    private boolean m_detailVisible = true;
    private boolean m_summaryVisible = true;

    /** the chain's detail (the activity under the quotes) is shown */
    public boolean isDetailVisible() { return m_detailVisible; }

    public void setDetailVisible(boolean b) { m_detailVisible = b; }

    /** the summary of the quotes is shown */
    public boolean isSummaryVisible() { return m_summaryVisible; }

    public void setSummaryVisible(boolean b) { m_summaryVisible = b; }

    /** tells the windows showing the configuration of its changes */
    public trader.configuration.data.ConfigChangeNotifier changeSupport() { return getChangeNotifier(); }

    public void setShowAllOrders(boolean b) { m_showAllOrders = b; }

    public void setShowPricesInVolatility(boolean b) { m_showPricesInVolatility = b; }

    public void setShowExpirationHeaders(boolean b) { m_showExpirationHeaders = b; }

    public void setOrderPresets(String orderPresets) { m_orderPresets = orderPresets; }

    public void setOrderRef(String orderRef) { m_orderRef = orderRef; }

    public void setAutoRefresh(boolean autoRefresh) {
        m_autoRefresh = autoRefresh;
    }
    public void setLinkOptionChainsToWindowsGroup(boolean linkOptionChainsToWindowsGroup) {
        m_linkOptionChainsToWindowsGroup = linkOptionChainsToWindowsGroup;
    }
    
    public OptionTraderConfig() {
		// Fixes the trader type to OPTION and the execution table window type to OPTION_TRADER.
		super(TraderType.OPTION, ExecTableColumnCollection.WinType.OPTION_TRADER);
        // Lets this trader hold more than one untransmitted order.
        setAllowMultipleUntransmittedOrders( true );
	}
    
	@Override
	public void init(ClientContext context) {
		super.init(context);
        
		getExecColumnMgr().register(getWinType());
        
		// Keeps an existing chain config and creates one only when none is set, so a repeated init
		// does not replace it.
		if(m_predefinedChain==null) {
        	m_predefinedChain = new PredefinedChainConfig();
        }
	}

	@Override
	public void loadDefaults() {
		super.loadDefaults();
        applyDefaultButtonsPanel();
	}

    @Override
    protected void onLayoutReady(){
        // The buttons panel shows only when the application mode allows trading actions, and it
        // starts unfolded.
        setShowButtonsPanel(getContext().getApplicationMode().allowsTradingAction());
        setFoldButtonsPanel(false);
        // The chain config is created only in init, so this check keeps the call from failing if
        // the layout is ready before init has run.
        if (m_predefinedChain != null) {
            m_predefinedChain.setReady(true);
        }
    }

    @Override
    public void initSettingsPages() {
		super.initSettingsPages();
		
        // Pages are added in this order: chain columns, option settings, secondary columns, and
        // last the combo columns page, which is added only when trading actions are allowed.
        addSettingsPage( new ColumnsSettingsPage( getContext(), getChainLayout(), Tags.COLUMNS_PAGE ) );
        addSettingsPage( new OptionSettingsPage( getPresenter(), this ) );
        addSettingsPage( new ColumnsSettingsPage( getContext(), getSecondaryLayout(), Tags.SECONDARY_COLUMNS_PAGE ) );
        
        if (getContext().getApplicationMode().allowsTradingAction()) {
	        addSettingsPage(new ComboColumnsSettingsPage(getContext(), Tags.COMBO_PAGE, getComboLayout()));
        }
    }
    
    @Override
    public LayoutSettings createLayoutSettings() {
        return new DefaultLayoutSettings( getContext(), getBaseLayout() );
    }
    
    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new OptionTraderHotkeyMgr();
    }
    
	/**
	 * Each layout getter calls its registry's createLayout on every call; no layout is kept in
	 * this config.
	 */
	public final Layout getChainLayout() { return ColumnRegistry.CHAIN.createLayout(); }
    
    public final Layout getSecondaryLayout() { return ColumnRegistry.SECONDARY.createLayout(); }
    
    public final Layout getBaseLayout() { return ColumnRegistry.BASE.createLayout(); }
    
    public final Layout getComboLayout() { return ComboColumnRegistry.COMBO.createLayout(); }
    
    @Override
    public LayoutKind getLayoutKind() {
		return LayoutKind.STANDARD;
    }

	@Override
	protected ButtonsMgr createExtraButtonsMgr() {
		// Returns null, so this trader has no extra buttons manager.
		return null;
	}

	@Override
	protected ButtonsMgr createButtonsMgr() {
		ButtonsMgr mgr = new ButtonsMgr();
		// The underlying button is added in every application mode, ahead of the others.
		ArButton btnArray = mgr.getButtons();
		
		// Underlying button
		btnArray.add( createAddUnderlyingButton() );
        
        // The remaining buttons need an application mode that allows trading actions.
        if( getContext().getApplicationMode().allowsTradingAction() ) {
            btnArray.add( createCheckMarginButton() );
            btnArray.add( createClosePositionButton() );
            btnArray.add( createReversePositionButton() );
            btnArray.add( createShowAccountButton() );
            // The DN button also needs DN combos to be enabled in the context.
            if (getContext().isDnComboEnabled()) {
            	btnArray.add(createDnButton());
            }
            // The allocation button appears only for allocation levels below 1, for example level
            // 0.
            if (getAllocationLevel()<1) {
            	btnArray.add(createModifyAllocationButton());
            }
        }
        
		return mgr;
	}
	
    /**
     * The text of the OPTION_TRADER tag, the same tag the option settings page is registered
     * under.
     */
    public String getTitle() {
    	return Tags.OPTION_TRADER.getText();
    }
    

    @Override
    public boolean isSupported() {
        return true;
    }

    public static FrameAction createFrameAction( JFrame parent ) {
        return new OptionTraderFrameAction( parent );
    }
    
    public static ConfigurableButton createDnButton() {
		// Builds a button with the default colours, presented with the Create_DN tag, that runs a
		// CreateDNSpxComboHotkey.
		return new ConfigurableButton(
				new ConfigurablePresentation( ConfigurablePresentation.DEFAULT_BACKGROUND, ConfigurablePresentation.DEFAULT_FOREGROUND, new Tag( "Create_DN" ) ),
				new CreateDNSpxComboHotkey() );
    }

	public void toggleForwardSort() {
		// Flips the direction that isForwardSort reports, which starts true.
		m_forwardSort = !m_forwardSort;
		
	}

    // --- what the option trader page shows: its menu bar and tool bar, the layout of its activity, its buttons and popup items

    private boolean m_menuBarVisible = true;
    private boolean m_toolBarVisible = true;
    private String m_activityLayout = "Activity";

    public boolean isMenuBarVisible() {
        return m_menuBarVisible;
    }

    public void setMenuBarVisible(boolean visible) {
        m_menuBarVisible = visible;
    }

    public boolean isToolBarVisible() {
        return m_toolBarVisible;
    }

    public void setToolBarVisible(boolean visible) {
        m_toolBarVisible = visible;
    }

    /** the name the page's activity view is laid out under */
    public String getActivityLayout() {
        return m_activityLayout;
    }

    /** the page's trading buttons */
    public trader.configuration.data.button.ButtonsMgr getButtonSpecs() {
        return getButtonsMgr();
    }

    /** the page's popup items: an item for each of its hotkeys whose tag's key starts with the prefix */
    public java.util.List getPopupItems(String prefix) {
        java.util.List items = new java.util.ArrayList();
        // Each hotkey is cast to Hotkey, and one whose action has a null tag is skipped; if
        // nothing matches, the list is empty.
        for (Object each : getHotkeyMgr().getHotkeys()) {
            final pelbetec.HotkeyAction action = ((pelbetec.Hotkey) each).getAction();
            if (action.getTag() != null && action.getTag().getKey().startsWith(prefix)) {
                // Each item is an AbstractAction named by the hotkey's description, and it runs
                // the same action object the hotkey holds.
                items.add(new javax.swing.AbstractAction(action.getDescription()) {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        // Runs with the global ClientContext rather than this config's context,
                        // and casts the event source, so a source that is not a Component throws
                        // ClassCastException.
                        action.execute(jclient.ClientContext.getInstance(), (java.awt.Component) e.getSource());
                    }
                });
            }
        }
        return items;
    }

    // ---- the chain's order action and named order
    private final transient java.util.Map<String, trader.action.ActionHandler> m_actions = new java.util.HashMap<>();
    private String m_namedOrder;

    /** the order action configured under the name, or null */
    public trader.action.ActionHandler getAction(String name) {
        // Returns null for a name never set, and setAction under an existing name replaces the
        // earlier handler; the map is transient, so Java serialization leaves the handlers out.
        return m_actions.get(name);
    }

    public void setAction(String name, trader.action.ActionHandler action) {
        m_actions.put(name, action);
    }

    /** the name of the order defaults the chain's orders start from; empty for none */
    public String getNamedOrder() {
        return m_namedOrder;
    }

    public void setNamedOrder(String name) {
        m_namedOrder = name;
    }
}
