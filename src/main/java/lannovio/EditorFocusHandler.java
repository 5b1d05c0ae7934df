package lannovio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.contract.ContractEditor;

/**
 * A symbol typed into the deep book window's contract field: the window shows its book.
 */
class EditorFocusHandler implements ActionListener
{
  private final MarketDepthWindow owner;
  private final ContractEditor editor;

  EditorFocusHandler(MarketDepthWindow owner, ContractEditor editor)
  {
    this.owner = owner;
    this.editor = editor;
  }

  public void actionPerformed(ActionEvent e)
  {
    // the editor's text field sends its text as the command
    Object typed = e.getActionCommand() != null ? e.getActionCommand() : editor.getEditor().getItem();
    // Only surrounding blanks are cut. An empty or all-blank entry is ignored.
    String symbol = typed == null ? "" : typed.toString().trim();
    // The symbol goes to the book context as typed, without checking that such a contract exists.
    if (symbol.length() > 0)
      owner.getBookContext().showSymbol(symbol);
  }
}
