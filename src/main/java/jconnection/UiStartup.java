/*
 * Static start-up helpers for the client UI that look up registered components such as UiSettings
 * and MainWindow, or the current aux login. They apply the look and feel, choose between uploaded
 * configuration and the ini file, start background initialisation, show the login prompt, set a
 * Greek shortcut id and apply market-data settings. Several skip their work, or return null or
 * false, when the component they need is absent.
 */
package jconnection;

import feature.configupload.ConfigUpload;
import feature.configure.ConfigurePanel;
import feature.login.LoginPrompt;
import feature.search.recorder.SearchRecorder;

import generictick.TickFields;

import java.awt.Frame;
import java.awt.Window;

import jclient.version.VersionInfo;

import rallero.MarketDataSettings;
import rallero.TickShortcuts;

import belvalio.IniFile;

import veldaren.plaf.LookAndFeelManager;

import jutils.Log;
import jutils.prefetch.ClassPrefetch;
import jutils.prefetch.Prefetch;

import trader.common.TraderCommon;
import trader.common.tag.DefaultLocationTag;
import trader.order.entry.OrderEntryPanel;

import obtator.jclient.MainWindow;
import obtator.jclient.UiSettings;
import jclient.ClientContext;
import obtator.jclient.login.AuxLogin;
import obtator.jclient.login.AuxLogins;
import obtator.jclient.login.LoginConfig;
import obtator.jclient.login.LoginParams;
import obtator.jconnection.FixConnection;
import obtator.belvalio.IntSetting;
import obtator.belvalio.SettingsStore;
import obtator.veldaren.Components;

public class UiStartup {

    static void applyLookAndFeel() {
        UiSettings appWindow = (UiSettings) Components.find(UiSettings.class);
        if (appWindow == null) return;

        String laf = appWindow.getLookAndFeel();
        // An empty stored name falls back to classic.
        if (Log.isEmpty(laf)) {
            laf = "classic";
        }
        LookAndFeelManager.install(null, laf, true);
    }

    static void applyLoginConfig(LoginConfig loginConfig, LoginParams loginParams) {
        // Upload applies only to a config-upload login type whose config is not local. Otherwise
        // the ini settings are applied, with configuration treated as disabled when no UiSettings
        // component exists.
        boolean configUploadEnabled = LoginParams.isConfigUploadType(loginParams.getLoginType()) && !loginConfig.isLocal();
        if (configUploadEnabled) {
            ConfigUpload.getInstance().setUploaded(true);
        } else {
            UiSettings appWindow = (UiSettings) Components.find(UiSettings.class);
            boolean configurationEnabled = appWindow != null ? appWindow.isConfigEnabled() : false;
            IniFile.applyUpload(ConfigUpload.getInstance(), configurationEnabled);
        }
        // Whenever no upload took effect, the current settings are written to the default ini
        // file.
        if (!ConfigUpload.getInstance().isUploaded()) {
            IniFile iniFile = new IniFile();
            iniFile.store(IniFile.getDefaultFile(), ConfigUpload.getInstance().getSettings());
        }
        ConfigUpload.getInstance().setLoginType(loginParams.getLoginType());
        ConfigUpload.getInstance().setOwner((Window) Components.find(MainWindow.class));
    }

    static void startInitThreads(ClientContext ctxt, LoginParams loginParams) {
        SearchRecorder.init();
        // Restricted logins skip trading initialisation and class prefetching; the search recorder
        // and column init run for every login.
        if (!loginParams.isRestricted()) {
            TraderCommon.init();
            Prefetch.start(ctxt);
            ClassPrefetch.load(ConfigurePanel.class);
            ClassPrefetch.load(OrderEntryPanel.class);
        }

        Thread columnInit = new ColumnInitThread("colinit");
        // Column initialisation runs on its own minimum-priority thread, so start-up does not wait
        // for it.
        columnInit.setPriority(Thread.MIN_PRIORITY);
        columnInit.start();
    }

    static boolean showMainWindow(FixConnection dispatcher, LoginParams loginParams) {
        final MainWindow mainWindow = (MainWindow) Components.find(MainWindow.class);
        ConfigUpload.getInstance().prepare();
        boolean showSuccess = false;
        // The prompt is shown only for a main window that is a UiSettings, has login enabled and
        // is a Frame; otherwise the result is false. A null window fails every instanceof test.
        if ((mainWindow instanceof UiSettings)) {
            if (mainWindow.isLoginEnabled()) {
                if ((mainWindow instanceof Frame)) {
                    showSuccess = LoginPrompt.show(mainWindow, dispatcher, loginParams);
                }
            }
        }
        // The title is set whether or not the prompt was shown.
        if ((mainWindow instanceof Frame)) {
            mainWindow.setTitle(DefaultLocationTag.Cm.getValue());
        }

        return (showSuccess);
    }

    static void applyGreekShortcut() {
        final AuxLogin auxLogin = AuxLogins.get();
        if (auxLogin != null) {
            SettingsStore config = auxLogin.getSettings();
            IntSetting setting = new IntSetting(config, "Communication", "GreekTickId", 0);
            // A stored 0, the default, leaves the shortcut id unchanged; any other id is applied
            // to both TickFields.GREEK_PORTFOLIO and TickShortcuts.
            if (setting.getValue() != 0) {
                int tickId = setting.getValue();
                TickFields.GREEK_PORTFOLIO.setShortcutId(tickId);
                TickShortcuts.setGreekId(tickId);
                Log.note("Note: GREEK_PORTFOLIO shortcut id is set to " + tickId);
            }
        }
    }

    static VersionInfo getVersionInfo() {
        final MainWindow mainWindow = (MainWindow) Components.find(MainWindow.class);
        if (mainWindow != null) {
            return new VersionInfo(mainWindow, mainWindow.getBuild());
        }

        // Null when no main window is registered.
        return (null);
    }

    static void refreshAccount() {
        AuxLogin auxLogin = AuxLogins.get();
        // Without an aux login there are no settings to apply.
        if (auxLogin == null) return;

        MarketDataSettings.apply(auxLogin.getSettings());
    }
}
