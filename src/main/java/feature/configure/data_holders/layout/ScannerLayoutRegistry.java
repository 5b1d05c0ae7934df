package feature.configure.data_holders.layout;

/**
 * Holds the scanner layout settings in use, which the scanner windows read.
 */
public final class ScannerLayoutRegistry {
    private static final ScannerLayoutRegistry INSTANCE = new ScannerLayoutRegistry();

    private ScannerLayoutConfig m_config;

    public static ScannerLayoutRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any earlier config; getConfig returns null until the first register.
     */
    public synchronized void register(ScannerLayoutConfig config) {
        m_config = config;
    }

    public synchronized ScannerLayoutConfig getConfig() {
        return m_config;
    }
}
