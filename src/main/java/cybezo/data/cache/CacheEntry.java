/*
 * Base for cached graph data. It counts how many holders reference it and keeps queued, ready and
 * failed state plus the time of its last update. It can produce a shallow copy of itself. Holders
 * pair acquire with release; with CacheManager.flag false, release only lowers a positive count.
 */
package cybezo.data.cache;

import jutils.DataSource;

public abstract class CacheEntry implements Cloneable {
    /**
     * Starts unreferenced; each acquire adds one and each matching release takes one away.
     */
    private int refCount = 0;
    private boolean queued = false;
    private boolean ready = false;
    private boolean failed;
    private final DataSource source;
    private long updateTime;

    public int getRefCount() {
        return refCount;
    }

    /**
     * With CacheManager.flag false, the count is first folded to 1 or 0, so any positive count
     * reads as referenced. With the flag set, only the low bit is tested, so a count of 2 reads as
     * unreferenced.
     */
    public boolean isReferenced() {
        int count = refCount;
        if (!CacheManager.flag) {
            count = count > 0 ? 1 : 0;
        }
        return (count & 1) != 0;
    }

    public boolean isQueued() {
        return queued;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isFailed() {
        return failed;
    }

    public DataSource getSource() {
        return source;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setQueued(boolean queued) {
        this.queued = queued;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public CacheEntry(DataSource source) {
        this.source = source;
    }

    public void acquire() {
        ++refCount;
    }

    /**
     * The isReferenced check stops a release without a matching acquire from driving the count to
     * -1.
     */
    public void release() {

        CacheEntry entry;
        CacheEntry entry2 = entry = this;
        if (!CacheManager.flag) {
            if (!entry2.isReferenced()) {
                return;
            }
            entry = this;
        }
        entry.refCount--;
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares the source and starts with the same
     * count and flags. The class implements Cloneable, so the null branch is not reached.
     */
    public CacheEntry copy() {
        try {
            return (CacheEntry) super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    public String toString() {
        return "q=" + queued + ",r=" + ready + ",e=" + failed;
    }

    /**
     * Delegates to copy, so clone and copy return the same kind of shallow copy.
     */
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
