package jalrotor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import trader.cm.AccountCache;
import trader.common.data.PositionSubscriber;

/**
 * The primary account's portfolio of one kind of positions: how many currency positions it holds,
 * and the listeners told when a position of its kind arrives or a download ends.
 */
public class TypePortfolio {

    private final PortfolioType type;

    TypePortfolio(PortfolioType type) {
        this.type = type;
    }

    public int getRowCount() {
        return type.currencyPositionMap().size();
    }

    public void addListener(ChangeListener listener) {
        AccountCache.INSTANCE.addSubscriber(type, new ChangeNotifier(this, listener));
    }

    public void addPortfolioListener(ChangeListener listener) {
        addListener(listener);
    }

    /** Tells a change listener of each position and each end of a download */
    private static class ChangeNotifier implements PositionSubscriber {
        private final TypePortfolio source;
        private final ChangeListener listener;

        ChangeNotifier(TypePortfolio source, ChangeListener listener) {
            this.source = source;
            this.listener = listener;
        }

        public void onPosition(Position position) {
            listener.stateChanged(new ChangeEvent(source));
        }

        public void onEnd() {
            listener.stateChanged(new ChangeEvent(source));
        }
    }
}
