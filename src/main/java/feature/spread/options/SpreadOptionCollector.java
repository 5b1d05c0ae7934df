package feature.spread.options;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the columns a spread leaves open, in the strategy's column order.
 */
public class SpreadOptionCollector {
    private final List<OptionCellState> options = new ArrayList<OptionCellState>();

    public void add(OptionCellState option) {
        options.add(option);
    }

    /**
     * The collector's own list, not a copy: changes made through it reach the collector, and
     * options keep the order they were added in.
     */
    public List<OptionCellState> getOptions() {
        return options;
    }
}
