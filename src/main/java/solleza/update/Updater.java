package solleza.update;

import java.util.Observable;

/**
 * Hands the graph updates of a live chart to its observers, as FiveSecBarRouter does its bars.
 */
public class Updater extends Observable implements UpdateListener {
    /** read by the update classes before each step; set only in another run mode */
    public static int NOTIFY_TW;

    @Override
    public void processUpdate(GraphUpdate update) {
        // setChanged must come first, or Observable.notifyObservers sends nothing.
        setChanged();
        notifyObservers(update);
    }
}
