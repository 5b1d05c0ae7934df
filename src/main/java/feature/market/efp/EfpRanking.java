package feature.market.efp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

/**
 * The ranks of EFP contracts in the last EFP scan, by contract id; an unranked contract has rank 0.
 */
public class EfpRanking {
    private static final EfpRanking CURRENT = new EfpRanking();

    /**
     * Concurrent, so ranks can be read while a scan sets them. Null keys and values are refused.
     */
    private final Map ranks = new ConcurrentHashMap();

    /** the ranking of the last scan */
    public static EfpRanking current() {
        return CURRENT;
    }

    public static Integer keyOf(Instrument2 instrument) {
        return Integer.valueOf(instrument.getConid());
    }

    public static int rank(EfpRanking ranking, Integer key) {
        Integer rank = (Integer) ranking.ranks.get(key);
        // A contract ranked 0 explicitly and an unranked one read the same.
        return rank == null ? 0 : rank.intValue();
    }

    public void setRank(int conid, int rank) {
        ranks.put(Integer.valueOf(conid), Integer.valueOf(rank));
    }

    public void clear() {
        // Leaves every contract unranked, reading 0.
        ranks.clear();
    }
}
