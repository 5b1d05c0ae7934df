package feature.roe;

/**
 * Rapid order entry settings of a page: the instrument kind and the panel's speed settings.
 */
public class RoeSettings {
    private final SpeedSettings speedSettings = new SpeedSettings();
    private SpeedType speedType = SpeedType.STOCKS;

    public SpeedSettings getSpeedSettings() {
        return speedSettings;
    }

    public SpeedType getSpeedType() {
        return speedType;
    }

    public void setSpeedType(SpeedType speedType) {
        this.speedType = speedType;
    }
}
