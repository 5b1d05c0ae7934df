/*
 * Decides whether and how demo popups appear. The constructor registers a PopupListener that later
 * schedules the image download task. Show requests are handed to Log.invokeLater as ShowPopupTask
 * objects, which consult the static shownPopups set and call back into displayWindow or
 * sendPopupMessage. applyPopupFilters adds popup types to a cell's type set according to its
 * contract type, and does so only in demo sessions.
 */
package feature.demo;

import java.awt.Component;
import java.awt.Window;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jclient.Cell;
import jclient.ClientContext;

import jfix.Contract2;

import jibtypes.PopupType;
import jibtypes.PopupTypes;

import jutils.Log;

import trader.common.SiteLink;

import obtator.jutils.TaskRunner;

/*
 * This class is responsible for showing the demo popups.
 *
 */
public class PopupManager {
    private static ClientContext getSession() {
        return ClientContext.instance();
    }

    /**
     * Static, so show-once state is shared by every PopupManager instance.
     */
    private static final Set shownPopups = new HashSet();

    static public int suspended;

    /**
     * Each new manager adds another listener; each listener removes itself after its first event.
     */
    public PopupManager() {
        getSession().addListener(new PopupListener(this));
    }

    public void show(DemoPopup popup, Window window) {
        // The window's runtime class becomes the show-once tag, so the same popup can appear once
        // per window class.
        showPopup(popup, window, window.getClass(), false);
    }

    public void show(DemoPopup popup, Window rootWindow, Class tag) {
        showPopup(popup, rootWindow, tag, false);
    }

    public void showForced(DemoPopup popup, Window rootWindow) {
        showPopup(popup, rootWindow, null, true); // null: the popup is not recorded as shown
    }

    /**
     * Only queues the work; the show-once check and display happen later in ShowPopupTask.run, so
     * isShown can still return false right after this call.
     */
    public void showPopup(DemoPopup popup, Window rootWindow, Class tag, boolean ignoreShowOnce) {
        Log.invokeLater(
                new ShowPopupTask(this, rootWindow, tag, popup, ignoreShowOnce));
    }

    public boolean isShown(DemoPopup popup, Class tag) {
        PopupKey key = new PopupKey(tag, popup);
        return shownPopups.contains(key);
    }

    private void displayWindow(DemoPopup popup, Component popupOwner) {
        // The owner must be a JDialog or a JFrame; any other Component makes the cast throw
        // ClassCastException.
        PopupWindow popupWindow = popupOwner instanceof JDialog ?
                new PopupWindow((JDialog) popupOwner, popup) :
                new PopupWindow((JFrame) popupOwner, popup);

        popupWindow.setVisible(true);
        popupWindow.onTop();
    }

    private void sendPopupMessage(DemoPopup popup, Component popupOwner) {
        // Popups without a message tag produce no message at all.
        if (popup.msgTag() != null) {
            getSession().showMessage(popup.msgText(), popup.msgTag(), popupOwner);
        }
    }

    private static void scheduleDownloads() {
        TaskRunner.schedule(
                "download demo popups",
                100,
                new DownloadPopupImagesTask());
    }

    private static SiteLink getSettings() {
        return SiteLink.POPUP_IMAGES;
    }

    public static String getSessionKey() {
        return getSession().imageDir();
    }

    /**
     * Adds each type only when it is missing: NEWS_POPUP for NEWS or FULL, FA_CHART_POPUP for
     * CHART, FULL or CHART_ONLY, and PAPER_TRADING_TWS_INTRO for CHART, FULL or NEWS. For example,
     * a FULL contract with an empty set gains all three, while CHART_ONLY gains only
     * FA_CHART_POPUP.
     */
    public void applyPopupFilters(Cell cell, PopupTypes types) {
        int sup = suspended;
        // Non-demo sessions leave the set untouched.
        if (!getSession().isDemo()) {
            return;
        }
        Contract2 c = cell.getContractType();

        boolean hasType = types.contains(PopupType.NEWS_POPUP);
        if (sup == 0) {
            if (!hasType) {
                if (c == Contract2.NEWS || c == Contract2.FULL) {
                    types.add(PopupType.NEWS_POPUP);
                }
            }

            hasType = types.contains(PopupType.FA_CHART_POPUP);
            if (!hasType) {
                if (c == Contract2.CHART || c == Contract2.FULL || c == Contract2.CHART_ONLY) {
                    types.add(PopupType.FA_CHART_POPUP);
                }
            }

            hasType = types.contains(PopupType.PAPER_TRADING_TWS_INTRO);
            if (!hasType) {
                if (c == Contract2.CHART || c == Contract2.FULL || c == Contract2.NEWS) {
                    types.add(PopupType.PAPER_TRADING_TWS_INTRO);
                }
            }
        } else if (!hasType && c == Contract2.CHART) {
            types.add(PopupType.PAPER_TRADING_TWS_INTRO);
        }
    }

    /**
     * Package-level accessors below give the helper classes access to private members.
     */
    static ClientContext getSessionAccess() {
        return getSession();
    }

    static void loadPopups() {
        scheduleDownloads();
    }

    static Set getShownPopups() {
        return shownPopups;
    }

    static void displayWindowFor(PopupManager manager, DemoPopup popup, Component popupOwner) {
        manager.displayWindow(popup, popupOwner);
    }

    static void sendPopupMessageFor(PopupManager manager, DemoPopup popup, Component popupOwner) {
        manager.sendPopupMessage(popup, popupOwner);
    }

    static SiteLink getSettingsAccess() {
        return getSettings();
    }
}
