package cybezo.settings;

import java.util.List;

/**
 * How new charts are spread over chart windows.
 */
public interface LayoutPolicy {
  /** Opens the charts of the given settings; false when nothing could be opened */
  boolean openCharts(List settingsList);

  /** The most charts this policy opens at once */
  int capacity();
}
