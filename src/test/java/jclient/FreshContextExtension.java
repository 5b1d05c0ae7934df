package jclient;

import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Tests share one JVM: after each test class its windows are closed, the client context is
 * dropped and the account cache and portfolios are emptied, so the next class starts with the
 * pages, account and login of a fresh program.
 */
public class FreshContextExtension implements AfterAllCallback {
    @Override
    public void afterAll(ExtensionContext context) throws Exception {
        // The held instance is cleared by reflection, so the getInstance call below builds a new
        // context.
        Field instance = ClientContext.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // the new context is built on the event thread, as the program builds it before its windows
        SwingUtilities.invokeAndWait(() -> {
            // Every window is disposed, shown or not.
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            // Clearing and rebuilding happen under one lock on ClientContext.class.
            synchronized (ClientContext.class) {
                try {
                    instance.set(null, null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                ClientContext.getInstance();
            }
        });
        // reset is invoked by reflection on the shared cache instance.
        Method reset = trader.cm.AccountCache.class.getDeclaredMethod("reset");
        reset.setAccessible(true);
        reset.invoke(trader.cm.AccountCache.INSTANCE);
        Field held = jalrotor.TypePortfolio.class.getDeclaredField("POSITIONS");
        held.setAccessible(true);
        Map<?, ?> positions = (Map<?, ?>) held.get(null);
        // Cleared while holding the map's own monitor.
        synchronized (positions) {
            positions.clear();
        }
    }
}
