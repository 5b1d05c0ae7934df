/*
 * Accepts only drops that carry plain text. importData checks this again, reads the string and
 * passes any non-blank symbol to the book context. It returns false for blank text or when reading
 * the transfer fails, and logs that failure.
 */
package lannovio;

import java.awt.datatransfer.DataFlavor;

import javax.swing.TransferHandler;

import jutils.Log;

/**
 * Takes a symbol dropped on any area of a deep book window: the window shows its book.
 */
@SuppressWarnings("serial")
class DragHandler extends TransferHandler
{
  private final BookContext context;

  DragHandler(BookContext context)
  {
    this.context = context;
  }

  @Override
  public boolean canImport(TransferSupport support)
  {
    return support.isDataFlavorSupported(DataFlavor.stringFlavor);
  }

  @Override
  public boolean importData(TransferSupport support)
  {
    if (!canImport(support))
      return false;
    try
    {
      String symbol = (String) support.getTransferable().getTransferData(DataFlavor.stringFlavor);
      // Text that is only whitespace counts as blank, so nothing is shown.
      if (symbol == null || symbol.trim().length() == 0)
        return false;
      context.showSymbol(symbol);
      return true;
    }
    catch (Exception e)
    {
      Log.err(e);
      return false;
    }
  }
}
