/*
 * Keeps one configuration object for each trading window and feature and hands each out through a
 * plain getter. initialize creates whichever configs are still null, keeps any already present,
 * and then gives every one the client context. releaseConfigs later calls the release hooks of a
 * fixed group of them. releaseConfigs dereferences every field it touches without a null check, so
 * initialize must run before it. The chart settings come as three separate ChartWindowConfig
 * objects, with extra handling for the scale and thumbnail charts, and a few futures flags sit on
 * the same object.
 */
package belvalio;

import feature.algotrader.AlgoConfig;
import feature.blotter.BlotterConfig;
import feature.calendars.StreetCalendarConfig;
import feature.company.fundamentals.types.FundamentalsConfig;
import feature.fx.FxConfig;
import feature.greekportfolio.GreekPortfolioConfig;
import feature.integratedticket.config.IntegratedTicketConfig;
import feature.oats.config.OatsConfig;
import feature.optionhedger.rollover.RolloverOptionsConfig;
import feature.optionhedger.write.WriteOptionsConfig;
import feature.rss.details.NewsreadConfig;
import feature.slb.SlbConfig;
import feature.spread.SpreadConfig;
import feature.yieldoptimizer.OptimizerConfig;

import lannovio.BookConfig;

import norveza.ClickTraderConfig;

import jclient.TraderWindowConfig;
import jclient.ClientContext;

import cybezo.settings.ChartWindowConfig;

import portfolio.PortfolioConfig;

import scanner.ScannerConfig;

import trader.alert.config.AlertsConfig;
import trader.configuration.data.TraderConfig;
import trader.option.data.OptionTraderConfig;
import trader.order.entry.OrderTicketConfig;
import trader.quotedetails.QuoteDetailsConfig;
import trader.quotematrix.QuoteMatrixConfig;
import trader.rebalance.data.RebalanceConfig;

/**
 * Every getter returns the stored object itself, so a change a caller makes to a config is seen by
 * every other holder of this TraderSettings.
 */
public class TraderSettings 
{    
    private ScannerConfig m_scannerConfig;
    /**
     * Also returned by getConfig, typed as TraderConfig, so both getters hand back the same
     * object.
     */
    private TraderWindowConfig  m_traderWindowConfig;
    private OptionTraderConfig m_optionTraderConfig;
    private ClickTraderConfig m_clickTraderConfig;
    private BookConfig  m_bookTraderConfig;
    private RebalanceConfig m_rebalanceConfig;
    private AlertsConfig m_alertsConfig;
    /**
     * Main chart window settings; the thumbnail and scale charts below are separate
     * ChartWindowConfig instances that initialize treats differently.
     */
    private ChartWindowConfig m_chartConfig;
    private ChartWindowConfig m_thumbChartConfig;
    private ChartWindowConfig m_scaleChartConfig;
    private SpreadConfig m_spreadConfig;
    private OatsConfig m_oatsConfig;
    private FxConfig m_fxConfig;
    private BasketConfig m_basketConfig;
    private BlotterConfig m_blotterConfig;
    /**
     * Held as a GreekPortfolioConfig and handed out by getGreekScannerConfig.
     */
    private GreekPortfolioConfig m_greekScannerConfig;
    private FundamentalsConfig m_fundamentalsConfig;
    /**
     * Returned by getPortfolioSettings, config and getPortfolioConfig alike, so all three give the
     * same object.
     */
    private PortfolioConfig m_portfoiloConfig;
    private IntegratedTicketConfig  m_integratedTicketConfig;
    private AlgoConfig m_algoTraderConfig;
    private OrderTicketConfig m_orderTicketConfig;
    private SlbConfig m_slbConfig;
    private OptimizerConfig m_maximizerConfig;
    private RolloverOptionsConfig m_rolloverOptionsConfig;
    private WriteOptionsConfig m_writeOptionsConfig;
    private QuoteMatrixConfig m_quoteMatrixConfig;
    private QuoteDetailsConfig m_quoteDetailsConfig;
    private StreetCalendarConfig m_streetCalendarConfig;
    private NewsreadConfig m_newsDetailsConfig;

    public ScannerConfig getScannerConfig() {
        return m_scannerConfig;
    }
    
    public TraderWindowConfig getTraderWindowConfig() {
        return m_traderWindowConfig;
    }
    
    /** The config of the main trader window */
    public TraderConfig getConfig() {
        // Returns the same instance as getTraderWindowConfig, narrowed to its TraderConfig type.
        return m_traderWindowConfig;
    }

    public PortfolioConfig getPortfolioSettings() {
        return m_portfoiloConfig;
    }

    /**
     * Same object as getPortfolioSettings and getPortfolioConfig.
     */
    public PortfolioConfig config() {
        return m_portfoiloConfig;
    }

    public OptionTraderConfig getOptionTraderConfig() {
        return m_optionTraderConfig;
    }
    
    public ClickTraderConfig getClickTraderConfig() {
        return m_clickTraderConfig;
    }
    
    public BookConfig getBookTraderConfig() {
        return m_bookTraderConfig;
    }
    
    public AlertsConfig getAlertsConfig() {
        return m_alertsConfig;
    }
    
    public RebalanceConfig getRebalanceConfig() {
        return m_rebalanceConfig;
    }  

    public ChartWindowConfig getChartConfig() {
        return m_chartConfig;
    }
    
    public ChartWindowConfig getThumbChartConfig() {
        return m_thumbChartConfig;
    }
    
    public ChartWindowConfig getScaleChartConfig() {
        return m_scaleChartConfig;
    }
    
    public SpreadConfig getSpreadConfig() {
        return m_spreadConfig;
    }
    
    public OatsConfig getOatsConfig() {
        return m_oatsConfig;
    }
    
    public FxConfig getFxConfig() {
        return m_fxConfig;
    }
    
    public BasketConfig getBasketConfig() {
        return m_basketConfig;
    }
    
    public BlotterConfig getBlotterConfig() {
        return m_blotterConfig;
    }
    
    public GreekPortfolioConfig getGreekScannerConfig() {
        return m_greekScannerConfig;
    }
    
    public FundamentalsConfig getFundamentalsConfig() {
        return m_fundamentalsConfig;
    }
    
    public PortfolioConfig getPortfolioConfig() {
        return m_portfoiloConfig;
    }
    
    public IntegratedTicketConfig getIntegratedTicketConfig() {
        return m_integratedTicketConfig;
    }
    
    public AlgoConfig getAlgoTraderConfig() {
        return m_algoTraderConfig;
    }

    public OrderTicketConfig getOrderTicketConfig() {
        return m_orderTicketConfig;
    }
    
    public SlbConfig getSlbConfig() {
        return m_slbConfig;
    }

    public OptimizerConfig getMaximizerConfig() {
        return m_maximizerConfig;
    }
    
    public RolloverOptionsConfig getRolloverOptionsConfig() {
        return m_rolloverOptionsConfig;
    }
    
    public WriteOptionsConfig getWriteOptionsConfig() {
        return m_writeOptionsConfig;
    }
    
    public QuoteMatrixConfig getQuoteMatrixConfig() {
        return m_quoteMatrixConfig;
    }
    
    public QuoteDetailsConfig getQuoteDetailsConfig() {
        return m_quoteDetailsConfig;
    }
    
    public StreetCalendarConfig getStreetCalendarConfig() {
        return m_streetCalendarConfig;
    }
    
    public NewsreadConfig getNewsDetailsConfig() {
        return m_newsDetailsConfig;
    }


    /**
     * Calls release on thirteen configs and releaseChartSettings on the three chart configs; the
     * other thirteen configs are left as they are. Each field is dereferenced directly, so calling
     * this while any of these fields is still null, for example before initialize, throws a
     * NullPointerException.
     */
    public void releaseConfigs() {
        m_scannerConfig.release();
        m_traderWindowConfig.release();
        m_optionTraderConfig.release();
        m_clickTraderConfig.release();
        m_bookTraderConfig.release();
        m_alertsConfig.release();
        m_fxConfig.release();
        m_fundamentalsConfig.release();
        m_quoteMatrixConfig.release();
        // Chart configs are released through releaseChartSettings rather than release, and the
        // main, scale and thumbnail charts are all handled the same way.
        m_chartConfig.releaseChartSettings();
        m_scaleChartConfig.releaseChartSettings();
        m_thumbChartConfig.releaseChartSettings();
        m_blotterConfig.release();
        m_integratedTicketConfig.release();
        m_slbConfig.release();
        m_newsDetailsConfig.release();
    }
    
    /**
     * Runs in three phases: create any missing config, initialize every config with clientContext,
     * then finish the thumbnail chart. It can be called again: configs already present are kept
     * and only re-initialized, so a second call reuses the same objects rather than replacing
     * them.
     */
    public void initialize(ClientContext clientContext) {
        // Each null check leaves a config that was set before this call in place instead of
        // replacing it with a fresh default object.
        if (m_scannerConfig == null) {
            m_scannerConfig = new ScannerConfig();
        }
        if (m_optionTraderConfig == null) {
            m_optionTraderConfig = new OptionTraderConfig();
        }
        if (m_clickTraderConfig == null) {
            m_clickTraderConfig = new ClickTraderConfig();
        }
        if (m_bookTraderConfig == null) {
            m_bookTraderConfig = new BookConfig();
        }
        if (m_alertsConfig == null) {
            m_alertsConfig = new AlertsConfig();
        }
        if (m_rebalanceConfig == null) {
            m_rebalanceConfig = new RebalanceConfig();
        }
        if (m_chartConfig == null) {
            m_chartConfig = new ChartWindowConfig();
        }
        // a newly created thumbnail chart gets its defaults after initialization
        boolean thumbChartCreated = m_thumbChartConfig == null;
        if (thumbChartCreated) {
            m_thumbChartConfig = new ChartWindowConfig();
        }
        // The toolbar is hidden only on a freshly created scale chart, so a toolbar setting
        // already held by an existing one survives.
        if (m_scaleChartConfig == null) {
            m_scaleChartConfig = new ChartWindowConfig();
            m_scaleChartConfig.setToolbarVisible(false);
        }
        // Title and volume, by contrast, are switched off on every call, whatever the scale chart
        // held before.
        m_scaleChartConfig.setTitleVisible(false);
        m_scaleChartConfig.setVolumeVisible(false);
        if (m_spreadConfig == null) {
            m_spreadConfig = new SpreadConfig();
        }
        if (m_oatsConfig == null) {
            m_oatsConfig = new OatsConfig();
        }
        if (m_fxConfig == null) {
            m_fxConfig = new FxConfig();
        }
        if (m_basketConfig == null) {
            m_basketConfig = new BasketConfig();
        }
        if (m_greekScannerConfig == null) {
            m_greekScannerConfig = new GreekPortfolioConfig();
        }
        if (m_fundamentalsConfig == null) {
            m_fundamentalsConfig = new FundamentalsConfig();
        }
        if (m_blotterConfig == null) {
            m_blotterConfig = new BlotterConfig();
        }
        if (m_portfoiloConfig == null) {
            m_portfoiloConfig = new PortfolioConfig();
        }
        if (m_traderWindowConfig == null) {
            m_traderWindowConfig = new TraderWindowConfig();
        }
        if (m_integratedTicketConfig == null) {
            m_integratedTicketConfig = new IntegratedTicketConfig();
        }
        if (m_algoTraderConfig == null) {
            m_algoTraderConfig = new AlgoConfig();
        }
        if (m_orderTicketConfig == null) {
            m_orderTicketConfig = new OrderTicketConfig();
        }
        if (m_slbConfig == null) {
            m_slbConfig = new SlbConfig();
        }
        if (m_maximizerConfig == null) {
            m_maximizerConfig = new OptimizerConfig();
        }
        if (m_rolloverOptionsConfig == null) {
            m_rolloverOptionsConfig = new RolloverOptionsConfig();
        }
        if (m_writeOptionsConfig == null) {
            m_writeOptionsConfig = new WriteOptionsConfig();
        }
        if (m_quoteMatrixConfig == null) {
            m_quoteMatrixConfig = new QuoteMatrixConfig();
        }
        if (m_quoteDetailsConfig == null) {
            m_quoteDetailsConfig = new QuoteDetailsConfig();
        }
        if (m_streetCalendarConfig == null) {
            m_streetCalendarConfig = new StreetCalendarConfig();
        }
        if (m_newsDetailsConfig == null) {
            m_newsDetailsConfig = new NewsreadConfig();
        }
        
        // Every config, new or kept, gets the client context; this runs after all creation, so no
        // field is null here.
        m_scannerConfig.initialize(clientContext);
        m_traderWindowConfig.initialize(clientContext);
        // The option trader and quote matrix configs take the context through init instead of
        // initialize.
        m_optionTraderConfig.init(clientContext);
        m_clickTraderConfig.initialize(clientContext);
        m_bookTraderConfig.initialize(clientContext);
        m_alertsConfig.initialize(clientContext);
        m_rebalanceConfig.initialize(clientContext);        
        m_chartConfig.initialize(clientContext);
        m_thumbChartConfig.initialize(clientContext);
        m_scaleChartConfig.initialize(clientContext);        
        m_spreadConfig.initialize(clientContext);
        m_oatsConfig.initialize(clientContext);
        m_fxConfig.initialize(clientContext);
        m_basketConfig.initialize(clientContext);
        m_oatsConfig.initialize(clientContext);
        m_greekScannerConfig.initialize(clientContext);
        m_fundamentalsConfig.initialize(clientContext);
        m_blotterConfig.initialize(clientContext);
        m_portfoiloConfig.initialize(clientContext);
        m_integratedTicketConfig.initialize(clientContext);
        m_algoTraderConfig.initialize(clientContext);
        m_orderTicketConfig.initialize(clientContext);
        m_slbConfig.initialize(clientContext);
        m_maximizerConfig.initialize(clientContext);
        m_rolloverOptionsConfig.initialize(clientContext);
        m_writeOptionsConfig.initialize(clientContext);
        m_quoteMatrixConfig.init(clientContext);
        m_quoteDetailsConfig.initialize(clientContext);
        m_streetCalendarConfig.initialize(clientContext);
        m_newsDetailsConfig.initialize(clientContext);
        // Uses the flag captured before creation, since m_thumbChartConfig is never null by now;
        // the return keeps the defaults branch and the refresh below mutually exclusive.
        if (thumbChartCreated) {
            m_thumbChartConfig.applyThumbnailDefaults();
            return;
        }
        // Reached only when the thumbnail chart config existed before this call, so its stored
        // values are refreshed rather than reset to defaults.
        m_thumbChartConfig.refreshThumbnailSettings();
    }

    // Whether a sell from the ladder may be a short sale where the contract allows it.
    private boolean m_altSellEnabled;

    /**
     * Returns the stored flag; an unset boolean field reads false.
     */
    public boolean isAltSellEnabled() {
        return m_altSellEnabled;
    }

    /** futures: the automatic rollover waits while its selector is chosen and no order entry is open */
    private boolean m_rolloverSelectorCheck;

    /**
     * Returns this same object rather than a separate holder, so isSelectorCheckEnabled on the
     * result reads this instance's flag.
     */
    public TraderSettings getFuturesSettings() {
        return this;
    }

    /**
     * Returns m_rolloverSelectorCheck unchanged, false unless it has been set.
     */
    public boolean isSelectorCheckEnabled() {
        return m_rolloverSelectorCheck;
    }
}
