package cybezo.settings;

import java.util.ArrayList;

/**
 * The column filters of a chart window, in the order they were added.
 */
public class ArColumnFilter extends ArrayList<ColumnFilter> {
}
