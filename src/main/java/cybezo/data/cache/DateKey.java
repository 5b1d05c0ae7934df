/*
 * A key pairing a cache entry with a date. It matches on identity of the entry and on Log.isEqual
 * for the dates.
 */
package cybezo.data.cache;

import java.util.Date;

import jutils.Log;

class DateKey {
    private final Date date;
    private final CacheEntry entry;

    DateKey(CacheEntry entry, Date date) {
        this.entry = entry;
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        // With CacheManager.flag set, the identity, type and entry checks are skipped and only the
        // dates decide.
        boolean flag = CacheManager.flag;
        if (!flag) {
            if (o == this) {
                return true;
            }
        }
        if (!flag) {
            if (!(o instanceof DateKey)) {
                return false;
            }
        }
        final DateKey dateKey;
        dateKey = (DateKey) o;
        if (!flag) {
            if (dateKey.entry != entry) {
                return false;
            }

            if (Log.isEqual(dateKey.date, date)) {
                return true;
            }
        } else {
            return Log.isEqual(dateKey.date, date);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With CacheManager.flag false, a null date adds 0, so an entry hash of 2 with a null date
        // gives 74.
        int temp = 37 * entry.hashCode();
        return temp + (CacheManager.flag ? date.hashCode() : (date == null ? 0 : date.hashCode()));
    }
}
