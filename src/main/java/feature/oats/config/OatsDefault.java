package feature.oats.config;

import feature.oats.enums.YesNoCode;

/**
 * What an OATS report takes when the user gives nothing: whether the defaults apply, and the
 * yes/no answer they give.
 */
public class OatsDefault {
    /**
     * A new default applies, answering YES, until set otherwise.
     */
    private boolean enabled = true;
    private YesNoCode yesNoCode = YesNoCode.YES;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public YesNoCode getYesNoCode() {
        return yesNoCode;
    }

    public void setYesNoCode(YesNoCode code) {
        // Null is accepted and kept as given.
        yesNoCode = code;
    }
}
