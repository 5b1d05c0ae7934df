/*
 * Builds a JDialog whose content pane is a BorderLayout, with OK and Cancel in a right-aligned row
 * at the bottom. Subclasses put their form in the centre with setContent and override onOk and
 * onCancel. Both buttons report to actionPerformed, which asks onOk whether to close, or calls
 * onCancel and then disposes the dialog.
 */
package jutils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import ji18n.Language;

/** Dialog with a content area over OK and Cancel buttons. */
public class OkCancelDialog extends JDialog implements ActionListener {
  private static final long serialVersionUID = 1L;

  private final JButton okButton = new JButton(Language.get("OK"));
  private final JButton cancelButton = new JButton(Language.get("Cancel"));

  public OkCancelDialog(Frame owner, boolean modal) {
    super(owner, modal);
    addButtons();
  }

  /** a dialog over another dialog */
  public OkCancelDialog(java.awt.Dialog owner, boolean modal) {
    super(owner, modal);
    addButtons();
  }

  private void addButtons() {
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(okButton);
    buttons.add(cancelButton);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    // setContent depends on this BorderLayout, since it adds the content under CENTER.
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(buttons, BorderLayout.SOUTH);
    // Pressing Enter in the dialog presses OK.
    getRootPane().setDefaultButton(okButton);
  }

  public JButton getOkButton() {
    return okButton;
  }

  public JButton getCancelButton() {
    return cancelButton;
  }

  public void setContent(JComponent content) {
    getContentPane().add(content, BorderLayout.CENTER);
  }

  public void centerOnScreen() {
    Log.centerOnScreen(this);
  }

  /** Called on OK; the dialog closes when this returns true */
  public boolean onOk() {
    return true;
  }

  /** Called on Cancel before the dialog closes */
  public void onCancel() {
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == okButton) {
      // When onOk returns false the dialog stays open, for example to let the user correct a
      // value.
      if (onOk()) {
        dispose();
      }
    } else {
      onCancel();
      dispose();
    }
  }
}
