package feature.configure.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import belvalio.OrderDefault;

import feature.configure.plugins.custom.section.OrderEntryPlugin;
import feature.configure.plugins.generic.ConfigurationPlugin;

import jclient.ClientContext;
import jclient.FreshContextExtension;
import jclient.Instrument2;

/**
 * The order entry options page shows the defaults new orders start from on the ticker and order
 * page, and applies what the page holds as the session's new defaults.
 */
@ExtendWith(FreshContextExtension.class)
class TickerOrderConfigPanelTest {

    @Test
    void optionsPageShowsTheDefaultsAndAppliesThemBack() {
        OrderDefault current = OrderDefault.create(new Instrument2(0, "", "", "USD", "STK", ""), "");
        current.setOrderType("MKT");
        current.setSide("SELL");
        current.setTif("GTC");
        current.setPriceOffset("3");
        current.setStopOffset("0.5");
        current.setTicks(2);
        current.setDestination("ISLAND");
        ClientContext.getInstance().getOrderDefaults().apply(current, null);

        ConfigurationPlugin options = new OrderEntryPlugin(null).getChildren().get(0);
        options.getComponent();
        options.load();
        options.apply();

        OrderDefault applied = ClientContext.getInstance().getOrderDefaults().getApplied(null);
        assertNotSame(current, applied);
        assertEquals("MKT", applied.getOrderType());
        assertEquals("SELL", applied.getSide());
        assertEquals("GTC", applied.getTif());
        assertEquals("3", applied.getPriceOffset());
        assertEquals("0.5", applied.getStopOffset());
        assertEquals(2, applied.getTicks());
        assertEquals("ISLAND", applied.getDestination());
    }
}
