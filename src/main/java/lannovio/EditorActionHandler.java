/*
 * Each action reads the editor's selected element and hands its contract to the book context only
 * when it differs from the window's security.
 */
package lannovio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Instrument2;

import trader.configuration.data.QuoteElement;

import veldaren.contract.ContractEditor;

/**
 * A contract picked from the deep book window's contract field becomes the window's security.
 */
class EditorActionHandler implements ActionListener
{
  private final MarketDepthWindow owner;
  private final ContractEditor editor;

  EditorActionHandler(MarketDepthWindow owner, ContractEditor editor)
  {
    this.owner = owner;
    this.editor = editor;
  }

  public void actionPerformed(ActionEvent e)
  {
    QuoteElement element = editor.getSelectedElement();
    Instrument2 contract = element == null ? null : element.getContract();
    // A missing element or contract, or the contract already shown, leaves the window unchanged.
    if (contract != null && !contract.equals(owner.getSecurity()))
      owner.getBookContext().setSecurity(contract);
  }
}
