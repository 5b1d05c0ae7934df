/*
 * Hosts a contract editor combo that shows the contract held in the quote-details settings and
 * lets the user pick or type another one. The constructor wires selection and editor listeners
 * plus a settings listener. When the settings report a contract change, onModelContractUpdated
 * loads that contract into the combo, brings the tab forward in its detached window and selects
 * the editor text. destroy removes these listeners and destroys the combo.
 */
package trader.quotedetails;

import feature.company.fundamentals.logic.QuoteElementsSource;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.Instrument2;

import veldaren.contract.ContractEditor;

import jutils.Destroyable;

public class ContractPanel extends JPanel
  implements Destroyable
{
  final QuoteDetailsController controller;
  private final ContractEditor contractCombo;
  QuoteDetailsHandler detailsSource;
  private MouseListener clickListener;
  private final PanelListener modelListener = new ContractPanelEventListener(this);

  /**
   * Gives the editor the quote elements of the details configuration and writes applied values
   * back to it.
   */
  private final QuoteElementsSource contractData = new ContractPanelDataSource(this);
  private final ActionListener selectListener;
  private final ActionListener editListener;

  public ContractEditor getContractCombo()
  {
    return this.contractCombo;
  }

  public ContractPanel(QuoteDetailsController controller)
  {
    this.controller = controller;

    this.contractCombo = new ContractEditor(this.contractData);

    this.contractCombo.installEditor();

    this.contractCombo.setHistoryLimit(-1);
    this.controller.getConfig().addListener(this.modelListener);

    this.selectListener = new ContractSelectListener(this, this.contractCombo);
    this.editListener = new ContractEditListener(this, this.contractCombo);

    this.contractCombo.addActionListener(this.selectListener);
    this.contractCombo.addEditorActionListener(this.editListener);
    
    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
    setOpaque(false);

    java.awt.Component editorComponent = this.contractCombo.getEditor().getEditorComponent();
    
    // Focus handling and the click handler are installed only with the flag at zero.
    if (QuoteDetailsController.flag == 0) {
      if ((editorComponent instanceof JTextField)) {
        final JTextField textField = (JTextField)editorComponent;

        ((JTextField)editorComponent).addFocusListener(new ContractFieldFocusListener(this, textField));
      }

      this.clickListener = new ContractPanelMouseHandler(this);
      addMouseListener(this.clickListener);
    }
  }

  public void setDetailsSource(QuoteDetailsHandler detailsSource)
  {
    this.detailsSource = detailsSource;
  }

  public void destroy() {
    this.contractCombo.removeActionListener(this.selectListener);
    this.contractCombo.removeEditorActionListener(this.editListener);
    this.contractCombo.getEditor().removeActionListener(this.editListener);

    // clickListener is still null when the flag was set during construction; AWT ignores removing
    // a null listener.
    removeMouseListener(this.clickListener);
    this.detailsSource = null;

    this.controller.getConfig().removeListener(this.modelListener);

    this.contractCombo.destroy();
  }

  void onModelContractUpdated()
  {
    int flag = QuoteDetailsController.flag;
    Instrument2 instrument = this.controller.getConfig().getContract();
    this.contractCombo.setQuote(instrument);
    // This variable first holds the detached window; with the flag at zero it is replaced by the
    // editor component before the cast below.
    Component editorComponent = this.controller.getDetailsWindow();
    if (flag == 0) {
      // The tab is selected only when it sits in a detached window.
      if (editorComponent != null) this.controller.getDetailsWindow().selectTab(this.controller.getTabContent());
      editorComponent = this.contractCombo.getEditor().getEditorComponent();
    }

    // A non-text editor ends the update here, with the contract already loaded into the combo.
    if (flag == 0) {
      if (!(editorComponent instanceof JTextField)) {
        return;
      }
    }

    JTextField jtextField = (JTextField)editorComponent;
    // Selecting from 0 to the text length highlights the whole text, so typing replaces it; for
    // empty text both ends are 0.
    jtextField.setSelectionStart(0);
    jtextField.setSelectionEnd(jtextField.getText().length());
  }
}
