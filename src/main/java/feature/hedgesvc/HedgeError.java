/*
 * Holds the failure's reason text, which getReason returns and toString prints unchanged.
 */
package feature.hedgesvc;

/**
 * Why a hedge failed.
 */
public class HedgeError {
    private final String reason;

    public HedgeError(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
