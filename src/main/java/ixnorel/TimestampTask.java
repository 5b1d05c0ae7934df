/*
 * When run, records the current wall-clock time in milliseconds as the owning TimeKeeper's last
 * time.
 */
package ixnorel;

class TimestampTask implements Runnable
{
    final TimeKeeper owner;

    TimestampTask(TimeKeeper owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        TimeKeeper.setLastTime(owner, System.currentTimeMillis());
    }
}
