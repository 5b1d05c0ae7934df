package jutils;

import java.awt.Frame;

import javax.swing.JComponent;

/**
 * A modal settings dialog: its main component over OK and Cancel, placed on the screen once
 * packed.
 */
public class BaseDialog extends OkCancelDialog {
  private static final long serialVersionUID = 1L;

  public BaseDialog(Frame owner) {
    super(owner, true);
  }

  public BaseDialog(java.awt.Dialog owner) {
    super(owner, true);
  }

  public void setMainComponent(JComponent component) {
    setContent(component);
  }

  /** Called after pack, when the size is known */
  public void initLayout() {
    centerOnScreen();
  }

  private boolean confirmed;

  public BaseDialog(Frame owner, trader.common.DialogStyle style) {
    this(owner);
    style.applyTo(this);
  }

  public void setDialogTitle(String title) {
    setTitle(title);
  }

  /** Shows the dialog until it closes; true when it was closed by an accepted OK */
  public boolean showModal() {
    // Reset first so a result from an earlier showing cannot leak in; setVisible blocks while the
    // modal dialog is up.
    confirmed = false;
    setVisible(true);
    return confirmed;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent e) {
    super.actionPerformed(e);
    // True only when OK fired and the dialog is no longer displayable after super handled it; any
    // other event sets false.
    confirmed = e.getSource() == getOkButton() && !isDisplayable();
  }
}
