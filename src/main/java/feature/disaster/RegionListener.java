package feature.disaster;

/**
 * Hears when a region's disaster recovery state changes; the old status is null for a region not
 * known before.
 */
public interface RegionListener {
    /**
     * Called from setRegionStatus on the caller's thread after the new status is stored.
     */
    void onStatusChanged(String region, RegionStatus oldStatus, RegionStatus newStatus);
}
