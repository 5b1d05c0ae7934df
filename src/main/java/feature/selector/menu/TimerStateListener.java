/*
 * Each change event flips the menu's active flag. Becoming inactive stops its timer; becoming
 * active creates the timer with a HideTimerTask on first use, then starts it.
 */
package feature.selector.menu;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import obtator.jutils.thread.ThreadMonitor;

class TimerStateListener implements ChangeListener {
	
	final AnimatedMenu owner;

    TimerStateListener(AnimatedMenu menu) {
        owner = menu;
    }

    public void stateChanged(ChangeEvent e)
    {
        AnimatedMenu.setActive(owner, !AnimatedMenu.isActive(owner));
        if(!AnimatedMenu.isActive(owner))
        {
            // Needs a timer to exist already, which holds once an earlier event has made the menu
            // active.
            AnimatedMenu.getTimer(owner).stop();
        } else
        {
            if(AnimatedMenu.getTimer(owner) == null)
                AnimatedMenu.setTimer(owner, ThreadMonitor.create(1500, new HideTimerTask(this)));
            AnimatedMenu.getTimer(owner).start();
        }
    }

}
