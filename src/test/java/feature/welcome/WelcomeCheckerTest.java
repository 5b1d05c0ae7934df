/*
 * Drives the welcome check end to end through Swing. The first test points the settings directory
 * at a temporary folder and clears the ClientContext singleton's private instance field so a new
 * context is built. It opens a main window, runs the check on the event thread, and answers the
 * bundle chooser by finding its list and OK button in the component tree. Waits use polling loops,
 * plus a latch that the check's continuation callback counts down. The other two tests call the
 * workspace application and the market predefined workspace directly.
 */
package feature.welcome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import belvalio.Settings;

import jclient.ClientContext;
import jclient.FreshContextExtension;
import jclient.MainWindow;

import trader.workspace.Workspace;
import trader.workspace.predefined.PredefinedWorkspace;
import trader.workspace.predefined.bundle.WorkspaceBundlePreviewDialog;

/**
 * The welcome check the logon runs before the main window shows: with no settings file the user
 * picks a workspace bundle, whose settings and the market workspace's windows are taken in; once
 * a settings file exists the start goes straight on.
 */
@ExtendWith(FreshContextExtension.class)
class WelcomeCheckerTest {

    @Test
    void firstRunPicksABundleAndALaterRunGoesStraightOn(@TempDir Path dir) throws Exception {
        // The previous value is kept so the finally block can restore or clear it, since a system
        // property outlives this test and is seen by every later test in the same JVM.
        String before = System.getProperty("settings.dir");
        System.setProperty("settings.dir", dir.toString());
        // The singleton's private field is reached by reflection so the context can be rebuilt
        // after the settings directory property has changed.
        Field instance = ClientContext.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A one-element array lets the lambda run on the event thread hand the window back to this
        // thread and to the finally block.
        MainWindow[] window = new MainWindow[1];
        try {
            // The bundle file market.xml is listed by its file stem, as the assertion on the
            // chooser's first entry expects. Its font size of 15 and its empty toolbar item list
            // are what the later asserts look for.
            Files.createDirectories(dir.resolve("bundles"));
            Files.write(dir.resolve("bundles").resolve("market.xml"),
                "<settings title=\"Market Watch\"><ui><fontSize>15</fontSize></ui><toolbar><items/></toolbar></settings>".getBytes("UTF-8"));
            // the day's audit trail the session writes is no settings file
            Files.write(dir.resolve("Sun.audit.xml"), "<audit/>".getBytes("UTF-8"));
            // Window creation and initialize run on the event thread, as Swing components need.
            // invokeAndWait blocks until they are done, so the asserts below see the new context.
            SwingUtilities.invokeAndWait(() -> {
                // The field is cleared while holding the ClientContext class monitor, so the next
                // getInstance call creates a new context.
                synchronized (ClientContext.class) {
                    try {
                        instance.set(null, null);
                    } catch (IllegalAccessException e) {
                        // The checked exception is wrapped because the Runnable lambda cannot
                        // throw it; invokeAndWait then rethrows it wrapped in an
                        // InvocationTargetException.
                        throw new IllegalStateException(e);
                    }
                }
                ClientContext context = ClientContext.getInstance();
                // The window takes the free slot the frame manager reports; the finally block
                // unregisters it again.
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
            });
            ClientContext context = ClientContext.getInstance();
            // The directory holds only the bundles folder and an audit file, so no settings file
            // exists yet.
            assertTrue(WelcomeChecker.isFirstRun(context));

            // launch returns at once and the check runs later on the event thread, leaving this
            // thread free to poll for the chooser.
            CountDownLatch started = launch(context);
            // Polls up to 200 times at 100 ms each, about 20 seconds, before giving up with null.
            WorkspaceBundlePreviewDialog dialog = waitForDialog();
            assertNotNull(dialog, "no bundle chooser on the first run");
            // A null text matches the first JList found without reading any button text.
            JList list = find(dialog, JList.class, null);
            // the chooser lists the bundles once its background update is done
            for (int i = 0; i < 100 && list.getModel().getSize() == 0; i++) {
                Thread.sleep(100);
            }
            // The selection and the OK click happen on the event thread, which lets the check go
            // on with the selected bundle.
            SwingUtilities.invokeAndWait(() -> {
                assertEquals("market", String.valueOf(list.getModel().getElementAt(0)));
                list.setSelectedIndex(0);
                find(dialog, AbstractButton.class, "OK").doClick();
            });
            // The latch falls to zero only when the check calls its continuation.
            assertTrue(started.await(20, TimeUnit.SECONDS), "the start did not go on after the choice");
            // the bundle's settings and the market workspace's windows are the user's now
            assertEquals(15, context.userSettings().getFontSize());
            // The bundle's toolbar has an empty items element, so zero items shows the main
            // window's toolbar was rebuilt from it.
            assertEquals(0, window[0].getMainToolbar().getItems().size(), "the main window's toolbar is not the bundle's");
            // The bundle file names no windows, so a Quote Matrix Window can only have come from
            // the market workspace.
            assertTrue(context.userSettings().getWindowsSettings().visibleWindowsNamed("Quote Matrix Window").hasNext());

            // Saving writes the settings file, after which isFirstRun reports false.
            assertTrue(context.userSettings().save(Settings.filePath(context)));
            assertFalse(WelcomeChecker.isFirstRun(context));
            started = launch(context);
            assertTrue(started.await(20, TimeUnit.SECONDS), "a later start did not go on");
            // Checked once, right after the latch, with no polling wait.
            assertEquals(null, showingDialog());
        } finally {
            // window[0] stays null if setup on the event thread failed before the window was
            // created.
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    ClientContext.getInstance().getFrameManager().unregister(window[0]);
                    window[0].dispose();
                });
            }
            // A property that was unset before is cleared rather than set back, since
            // System.setProperty rejects a null value.
            if (before == null) {
                System.clearProperty("settings.dir");
            } else {
                System.setProperty("settings.dir", before);
            }
        }
    }

    @Test
    void aWorkspaceWithoutWindowsKeepsTheUsersWindows() throws Exception {
        ClientContext context = ClientContext.getInstance();
        belvalio.WindowsSettings windows = context.userSettings().getWindowsSettings();
        // A workspace built from only a name is applied directly. The assertion below checks that
        // the user's windows object is still the same one.
        SwingUtilities.invokeAndWait(() -> new WelcomeChecker(context).applyWorkspace(new Workspace("empty")));
        // == tests for the very same object, not an equal copy.
        assertTrue(context.userSettings().getWindowsSettings() == windows && windows.hasWindow("Execution Window"));
    }

    @Test
    void theMarketWorkspaceKeepsBothWindowsOfEachPair() throws Exception {
        belvalio.WindowsSettings[] windows = new belvalio.WindowsSettings[1];
        // The predefined workspace is built on the event thread and read back through the
        // one-element array.
        SwingUtilities.invokeAndWait(() -> windows[0] = PredefinedWorkspace.MARKET.defaultWorkspace().getWindowsSettings());
        // the two watchlists side by side, the two charts stacked and the two news windows side by side
        for (String name : new String[] {"Quote Matrix Window", "Simple Content Window", "MainFrame"}) {
            int count = 0;
            // A raw Iterator is used: next is called only to advance, so each visible window of
            // that name adds one to the count.
            for (java.util.Iterator it = windows[0].visibleWindowsNamed(name); it.hasNext(); it.next()) {
                count++;
            }
            assertEquals(2, count, name);
        }
    }

    /** Runs the welcome check on the event thread as the logon does; the latch counts the start going on. */
    private static CountDownLatch launch(ClientContext context) {
        // A count of one, so a single call of the continuation releases await.
        CountDownLatch started = new CountDownLatch(1);
        // invokeLater returns at once, so the caller can go on to find and answer the chooser
        // while the check waits for it.
        SwingUtilities.invokeLater(() -> new WelcomeChecker(context).launch(context.userSettings(), started::countDown, false));
        return started;
    }

    /**
     * Returns the first chooser found showing, polling every 100 ms for up to 200 tries, or null
     * after about 20 seconds.
     */
    private static WorkspaceBundlePreviewDialog waitForDialog() throws Exception {
        for (int i = 0; i < 200; i++) {
            WorkspaceBundlePreviewDialog dialog = showingDialog();
            if (dialog != null) {
                return dialog;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static WorkspaceBundlePreviewDialog showingDialog() {
        // Window.getWindows lists every window this application created, hidden ones included, so
        // isShowing picks the one on screen.
        for (Window w : Window.getWindows()) {
            if (w instanceof WorkspaceBundlePreviewDialog && w.isShowing()) {
                return (WorkspaceBundlePreviewDialog) w;
            }
        }
        return null;
    }

    /**
     * A depth-first search of the container tree for the first component of the given type. A
     * non-null text also requires a matching button label.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            // The cast to AbstractButton is reached only when text is non-null, so callers pass
            // text only for button types.
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            // Every Swing component is a Container, so this recurses into all children, not just
            // panels.
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
