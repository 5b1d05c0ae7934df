/*
 * Opens URLs in an external browser for the client. openUrlIfAllowed refuses http links while the
 * session is restricted, then either launches on the calling thread or hands the URL to a
 * BrowserThread. launchBrowser first runs the browser command from the session settings, then
 * falls back to UrlLauncher.open, and shows a message if neither worked. Each method reaches
 * shared state through the ClientContext singleton, which holds the browser path, the permissions
 * and the main frame.
 */
package jclient.action;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jclient.ClientContext;

import ji18n.Language;

import veldaren.DialogUtils;

import jutils.Log;

import trader.common.tag.Tags;

import obtator.jutils.UrlLauncher;

public class BrowserLauncher {
    private ClientContext getSession() {
        return ClientContext.instance();
    }

    public void setPath(String path) {
        getSession().getSettings().setBrowserPath(path);
    }

    /**
     * When BaseMenu.flag is 0 and no path is stored but a native browser exists, the native path
     * is saved into the settings and then read back. Any Throwable gives null, which launchBrowser
     * treats as no configured browser.
     */
    public String getBrowserPath() {
        try {
            String path = getSession().getSettings().getBrowserPath();
            if (BaseMenu.flag == 0) {
                if (Log.isEmpty(path) && Log.hasNativeBrowser()) {
                    setPath(WebBrowserMgr.Native.getPath());
                }
                path = getSession().getSettings().getBrowserPath();
            }
            return path;
        } catch (Throwable th) {
            return null;
        }
    }

    public void openUrl(String url) {
        openUrlIfAllowed(url, false);
    }

    public void openUrlIfAllowed(String url, boolean openDirectly) {
        // The restricted state is used only for the http check below; when BaseMenu.flag is 0 it
        // is then replaced by openDirectly.
        boolean open = getSession().getPermissions().isRestricted();
        if (BaseMenu.flag == 0) {
            // http links are refused while the session is restricted
            if (open && Log.isNotEmpty(url) && isHttpUrl(url)) {
                Log.showMessage(ClientContext.parentComponent(), Tags.NOT_ALLOWED.text());
                return;
            }
            open = openDirectly;
        }
        // When BaseMenu.flag is 0, a true openDirectly launches on the calling thread and returns,
        // and a false one starts a BrowserThread named "OpenBrowser" with the URL.
        if (open) {
            openInBrowser(url);
            if (BaseMenu.flag == 0) {
                return;
            }
        }
        new BrowserThread(this, "OpenBrowser", url).start();
    }

    public static boolean isHttpUrl(String url) {
        return url != null && url.startsWith("http");
    }

    private void openInBrowser(String url) {
        launchBrowser(url);
    }

    public void launchBrowser(String url) {
        int flag = BaseMenu.flag;
        boolean opened = false;
        String browser = getBrowserPath();
        // result starts as "a path is configured"; each branch below overwrites it with whether a
        // launch actually succeeded.
        boolean result = Log.isNotEmpty(browser);
        if (flag == 0) {
            if (result) {
                try {
                    // add the option that makes the known browsers open a new window
                    if (browser.toLowerCase().indexOf("firefox") != -1 || browser.toLowerCase().indexOf("mozilla") != -1) {
                        browser = browser + " -new-window";
                    } else if (browser.toLowerCase().indexOf("iexplore") != -1) {
                        browser = browser + " -new";
                    } else if (browser.toLowerCase().indexOf("opera") != -1) {
                        browser = browser + " -newwindow";
                    }
                    List<String> command = new ArrayList<>();
                    // The browser string is split on whitespace into separate arguments. The URL
                    // is added afterwards as one argument, so it is never split.
                    StringTokenizer tokens = new StringTokenizer(browser);
                    while (tokens.hasMoreTokens()) {
                        command.add(tokens.nextToken());
                    }
                    command.add(url);
                    Log.info("Browsing " + browser + " " + url);
                    Runtime.getRuntime().exec(command.toArray(new String[0]));
                    opened = true;
                } catch (Exception e) {
                    Log.logError("Error opening browser (1)", e);
                }
            }
            // Only a successful exec counts. A configured path whose launch threw still leads to
            // the UrlLauncher fallback.
            result = opened;
        }
        if (flag == 0) {
            // The fallback runs only when no configured browser was started.
            if (!result) {
                try {
                    Log.info("Opening URL " + url);
                    UrlLauncher.open(url);
                    opened = true;
                } catch (Exception e) {
                    Log.logError("Error opening browser (2)", e);
                }
            }
            result = opened;
        }
        // Shown only when both launch attempts failed or were skipped.
        if (!result) {
            getSession().getMainFrame().showMessage("BControl_Inf_3");
        }
    }

    public void onBrowser() {
        try {
            // The current value of the config's browser option is offered as the default. A null
            // answer (cancel) leaves it unchanged. The value is written to the config option, not
            // to the settings path that getBrowserPath reads.
            String askText = DialogUtils.askText(getSession().getMainFrame(), Language.get("Enter_complete_path_to_browser"), getSession().getConfig().getBrowserOption().get());
            if (BaseMenu.flag != 0) {
                return;
            }
            if (askText != null) {
                getSession().getConfig().getBrowserOption().set(askText);
            }
        } catch (Exception e) {
            Log.info("Exception caught on onBrowser");
        }
    }

    /**
     * Lets other classes in the package reach the private openInBrowser through a given launcher.
     */
    static void openUrlInBrowser(BrowserLauncher launcher, String url) {
        launcher.openInBrowser(url);
    }
}
