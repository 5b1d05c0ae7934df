/*
 * Thread-safe counter whose reads and increments lock the same instance; the first incrementAndGet
 * returns 1.
 */
package trader.common;

public class Counter {
    public synchronized int getCount() {
        return count;
    }

    private int count = 0;

    // this is synchronized
    public synchronized int incrementAndGet() {
        return ++count;
    }

    @Override
    public String toString() {
        return "Counter [" + count + "]";
    }
}
