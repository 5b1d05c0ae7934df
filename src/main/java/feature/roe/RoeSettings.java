package feature.roe;

/**
 * Rapid order entry settings of a page: the instrument kind and the panel's speed settings.
 */
public class RoeSettings {
    /**
     * Final and created here, so getSpeedSettings always returns the same object, which callers
     * change in place.
     */
    private final SpeedSettings speedSettings = new SpeedSettings();
    /**
     * A new page starts as a stocks layout.
     */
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

    /** the definitions the layout offers: those of the exchanges the filter names, all while it names none */
    private final jclient.SecDefFilter defFilter = new jclient.SecDefFilter();

    public jclient.SecDefFilter getDefFilter() {
        return defFilter;
    }
}
