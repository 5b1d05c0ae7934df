package feature.clearing.profiles;

import java.util.HashMap;
import java.util.Map;

import norrivio.attribs.Clearing;

/**
 * How an account's orders are cleared: the clearing each clearing mode takes.
 */
public class ClearingProfile {
    private final String account;
    /**
     * Keyed by mode. Setting a mode again replaces its clearing, and a null clearing reads as
     * none.
     */
    private final Map<String, Clearing> clearings = new HashMap<String, Clearing>();

    public ClearingProfile(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setClearing(String mode, Clearing clearing) {
        clearings.put(mode, clearing);
    }

    /** the clearing of the mode; null when the profile sets none */
    public Clearing getClearing(String mode) {
        return clearings.get(mode);
    }
}
