package veldaren;

/**
 * A combo of order destinations; a destination whose feature is not selected cannot be chosen.
 */
public class DestinationCombo extends FeatureEnabledCombo {

    @Override
    public void updateUI() {
        // Called again on each look and feel change, so the destination UI stays installed.
        setUI(new DestinationComboUI(this));
    }
}
