package feature.liquidhours;

/** A listener on a cache entry: told its answer when it comes. */
interface CacheEntryListener extends HoursCallback {
}
