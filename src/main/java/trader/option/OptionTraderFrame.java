package trader.option;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import jclient.ClientContext;
import jclient.TradeComponent;

import trader.common.FrameHost;
import trader.common.tag.Tags;
import trader.option.gui.OptionChainFrame;
import trader.option.gui.OptionSelectorPanel;
import trader.option.logic.OptionLogic;

/**
 * The option trader window: the selectors of its underlying's option chain (strikes, expiries,
 * exchanges, trading classes; Load Chains) over the chain's definitions that the selectors let
 * through, one line an expiry and strike with its call and put. Its OptionContext holds the
 * underlying, the chain and the choice.
 */
public class OptionTraderFrame extends TradeComponent {
    private final FrameHost host;
    private final OptionContext model;
    private final OptionSelectorPanel selectorPanel;
    private final OptionChainFrame.ChainModel chainModel = new OptionChainFrame.ChainModel();
    private boolean loaded;

    public OptionTraderFrame(ClientContext client, FrameHost host) {
        super(Tags.OPTION_TRADER.getText());
        this.host = host;
        model = new OptionContext(client.getSettings().getTraderSettings().getOptionTraderConfig(),
                new OptionLogic(client));
        selectorPanel = new OptionSelectorPanel(model);
        model.addPropertyChangeListener(OptionContext.CHAIN, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                selectorPanel.setChain(model.getChain());
                chainModel.setChain(model.getSelectedDefinitions());
            }
        });
        model.addPropertyChangeListener(OptionContext.SELECTION, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (model.getSelection() == null) {
                    selectorPanel.resetSelectors();
                }
                chainModel.setChain(model.getSelectedDefinitions());
            }
        });
        JTable table = new JTable(chainModel);
        table.setName("Option Chain");
        getContentPane().add(selectorPanel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        setSize(760, 480);
        loaded = true;
    }

    /** Shows the underlying's option chain, asked for now. */
    public void setUnderlying(String underlying) {
        model.setUnderlying(underlying);
        setTitle(Tags.OPTION_TRADER.getText() + " - " + underlying);
        model.getLogic().loadChain();
    }

    public OptionContext getModel() {
        return model;
    }

    public OptionChainFrame.ChainModel getChainModel() {
        return chainModel;
    }

    public FrameHost getHost() {
        return host;
    }

    /** true once the window holds its selectors and chain */
    public boolean isLoaded() {
        return loaded;
    }
}
