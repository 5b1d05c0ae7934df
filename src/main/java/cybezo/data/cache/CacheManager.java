package cybezo.data.cache;

/**
 * The chart data cache of a session: its graph cache, queries and their timing.
 */
public class CacheManager {
    /** read by the cache classes before each step; set only in another run mode */
    public static boolean flag;
}
