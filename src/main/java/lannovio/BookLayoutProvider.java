package lannovio;

import jcolumn.Layout;

/**
 * The layouts a book side chooses between: the default one, and the one of tick-priced
 * securities, each saved under its own name.
 */
public interface BookLayoutProvider
{
  Layout getDefaultLayout();

  /**
   * The layout used for securities priced in ticks, in place of the default one.
   */
  Layout getTickLayout();

  String getDefaultLayoutName();

  String getTickLayoutName();

  /** the layout saved under the name, whose columns the column popup configures */
  Layout getColumnSettings(String name);
}
