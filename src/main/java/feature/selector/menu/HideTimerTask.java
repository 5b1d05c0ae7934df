/*
 * Timer callback that passes expiry on to AnimatedMenu.onTimerExpired, but only while the
 * listener's menu is still marked active.
 */
package feature.selector.menu;

class HideTimerTask implements Runnable {

	final TimerStateListener listener;

    HideTimerTask(TimerStateListener t) {
        listener = t;
    }

    public void run()
    {
        if(!AnimatedMenu.isActive(listener.owner))
            return;
        AnimatedMenu.onTimerExpired(listener.owner);
    }

}
