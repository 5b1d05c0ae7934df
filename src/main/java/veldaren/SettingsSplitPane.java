/*
 * Split pane that takes part in settings saving. scrapeSettings hands itself to detachSplit and
 * applySettings to attachSplit, on either a content provider or a window configuration provider,
 * and splitName gives the key it is known by. Divider sizes are held to at least 14 pixels unless
 * the divider is hidden with a size of 0.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JSplitPane;

import belvalio.IContentProvider;
import belvalio.ISettingsAware;
import belvalio.IWindowConfigurationProvider;

/**
 * Split pane whose divider settings are saved and restored through a content provider
 * or a window configuration provider.
 */
public class SettingsSplitPane extends JSplitPane implements ISettingsAware, SplitComponent {
    public static String DEFAULT_SETTINGS_NAME = "split";
    private IContentProvider contentProvider;
    private final IWindowConfigurationProvider windowConfigProvider;
    private String settingsName;

    public String getSettingsName() {
        return settingsName;
    }

    public int getDefaultDividerLocation() {
        return defaultDividerLocation;
    }

    /**
     * The initializer value is always replaced by the constructor; the chained constructors that
     * take no default pass -1.
     */
    private int defaultDividerLocation = 0;

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * When set, it is appended to the settings name in splitName, so panes with the same settings
     * name can keep separate entries.
     */
    private String suffix = null;

    /**
     * With no provider, scrapeSettings and applySettings do nothing for this pane.
     */
    public SettingsSplitPane() {
        this( null, JSplitPane.HORIZONTAL_SPLIT);
    }

    public SettingsSplitPane( int newOrientation) {
        this( null, newOrientation);
    }

    public SettingsSplitPane( int newOrientation, Component leftComponent, Component rightComponent) {
        this( null, newOrientation, leftComponent, rightComponent);
    }

    public SettingsSplitPane(IContentProvider contentProvider, int newOrientation, Component leftComponent, Component rightComponent) {
        // Uses the shared "split" name, no continuous layout and a default divider location of -1.
        this( contentProvider, DEFAULT_SETTINGS_NAME, newOrientation, false, leftComponent, rightComponent, -1);
    }

    public SettingsSplitPane(IContentProvider contentProvider, int newOrientation) {
        this( contentProvider, newOrientation, null, null, -1);
    }

    public SettingsSplitPane(IContentProvider contentProvider, int newOrientation, int defaultDividerLocation) {
        this( contentProvider, newOrientation, null, null, defaultDividerLocation);
    }

    public SettingsSplitPane(
            IContentProvider contentProvider,
            int newOrientation,
            Component leftComponent,
            Component rightComponent,
            int defaultDividerLocation) {
        this( contentProvider, DEFAULT_SETTINGS_NAME, newOrientation, false, leftComponent, rightComponent, defaultDividerLocation);
    }

    public SettingsSplitPane(
            IContentProvider contentProvider,
            String settingsName,
            int newOrientation, boolean newContinuousLayout, int defaultDividerLocation) {
        this( contentProvider, settingsName, newOrientation, newContinuousLayout, null, null, defaultDividerLocation);
    }

    /** Creates a new instance of SettingsSplitPane */
    public SettingsSplitPane(
            IContentProvider contentProvider,
            String settingsName,
            int newOrientation,
            boolean newContinuousLayout,
            Component leftComponent,
            Component rightComponent,
            int defaultDividerLocation) {
        super( newOrientation, newContinuousLayout, leftComponent, rightComponent);
        this.contentProvider = contentProvider;
        // At most one provider is set; each constructor sets the other one to null, so the
        // settings calls use only one source.
        this.windowConfigProvider = null;
        this.defaultDividerLocation = defaultDividerLocation;
        this.settingsName = settingsName;
        // The divider is sized through the overridden setDividerSize, so the width of 14 also
        // passes the minimum rule.
        setOneTouchExpandable(true);
        setDividerSize( 14);
    }

    /**
     * constructor for when the divider settings are stored in the window configuration
     */
    public SettingsSplitPane( IWindowConfigurationProvider windowConfigProvider, String settingsName, int newOrientation, boolean newContinuousLayout, Component leftComponent, Component rightComponent, int defualtDividerLocation) {
        super( newOrientation, newContinuousLayout, leftComponent, rightComponent);
        this.windowConfigProvider = windowConfigProvider;
        this.contentProvider = null;
        this.defaultDividerLocation = defualtDividerLocation;
        this.settingsName = settingsName;
        setOneTouchExpandable(true);
        setDividerSize( 14);
    }

    @Override
    public void setDividerSize( int newSize) {
        // A size of 5 becomes 14, 20 stays 20, and 0 or any negative size becomes 0, which hides
        // the divider.
        super.setDividerSize( newSize > 0 ? Math.max( 14, newSize) : 0);
    }

    @Override
    public int getDividerSize() {
        // The getter applies the same rule, so a size stored by another path is still reported as
        // 0 or at least 14.
        return super.getDividerSize() > 0 ? Math.max( 14, super.getDividerSize()) : 0;
    }

    /**
     * Querys the components and creates appropriate nodes in belvalio.Settings.
     */
    @Override
    public void scrapeSettings() {
        // The content provider is checked first; the window configuration provider is only used
        // when no content provider is set.
        if ( contentProvider != null)
            contentProvider.getContent().detachSplit( this);
        else if ( windowConfigProvider != null)
            windowConfigProvider.getWindowConfiguration().detachSplit( this);
    }

    /**
     * Restores the settings from belvalio.Settings
     */
    @Override
    public void applySettings() {
        // Mirrors scrapeSettings: the same provider order, with attachSplit in place of
        // detachSplit.
        if ( contentProvider != null)
            contentProvider.getContent().attachSplit( this);
        else if ( windowConfigProvider != null)
            windowConfigProvider.getWindowConfiguration().attachSplit( this);
    }

    /** The divider is kept under the settings name, with the suffix when one is set. */
    public String splitName() {
        // With the settings name "split" and the suffix "Top", the name is "splitTop"; with no
        // suffix it stays "split".
        return suffix == null ? settingsName : settingsName + suffix;
    }
}
