package jclient;

import feature.disaster.DisasterService;

import ji18n.Language;

/**
 * Tells the user when a region's trading moves to its recovery site and when it comes back: it
 * listens to the session's region states for as long as it is installed.
 */
public class DisasterPanel {
    private final DisasterService service;
    /**
     * One listener for the panel's life, so uninstall removes the very one install added.
     */
    private final RegionStatusListener listener = new RegionStatusListener(this);

    public DisasterPanel(DisasterService service) {
        this.service = service;
    }

    public void install() {
        service.addRegionListener(listener);
    }

    public void uninstall() {
        service.removeRegionListener(listener);
    }

    /** the title the region messages are shown under */
    static String getOwnerName() {
        // The $NON-NLS-1$ marker tells the build the key is not text to translate.
        return Language.getString("Disaster_Recovery"); //$NON-NLS-1$
    }
}
