package trader.tab;

import javax.swing.JComponent;
import javax.swing.JRootPane;

/**
 * A top-level frame holding tabs: the main window or a page detached from it.
 */
public interface DetachedPage
  extends TabFrame
{
  void selectTab( Tab tab);

  void toFront();

  JRootPane getRootPane();

  JComponent getContentPanel();

  /** The ticker symbol of the frame's current selection. */
  String getTicker();

  /** Shows the language text of the key in a message box over the frame. */
  void showMessage( String key);
}
