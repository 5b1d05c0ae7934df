package trader.configuration.data;

import java.util.Observable;
import java.util.Observer;

/**
 * Tells the windows showing a configuration that one of its settings changed.
 */
public class ConfigChangeNotifier extends Observable {
    public void removeObserver(Observer observer) {
        deleteObserver(observer);
    }

    public void fireChange() {
        notifyChanged();
    }

    public void notifyChanged() {
        // Observable notifies only after setChanged, so this call must come first.
        setChanged();
        notifyObservers();
    }
}
