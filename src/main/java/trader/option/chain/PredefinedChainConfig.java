package trader.option.chain;

import jxmlable.DontObfuscate;

/**
 * Settings of the option trader's predefined chain; it may be built once the window's layout
 * is ready.
 */
public class PredefinedChainConfig implements DontObfuscate {
    /**
     * transient keeps this out of Java serialization, so a deserialized config starts not ready.
     */
    private transient boolean ready;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
