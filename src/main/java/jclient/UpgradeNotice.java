package jclient;

import javax.swing.JLabel;

import trader.common.Resources;

/**
 * Notice in the main window's header that a newer version can be installed; hidden until the
 * upgrade check has run.
 */
class UpgradeNotice extends JLabel {
  UpgradeNotice() {
    super(Resources.UPGRADE_TEXT.getText());
    setVisible(false);
  }

  void showNotice() {
    setVisible(true);
    if (getParent() != null) {
      // The parent lays out again so the now visible label gets room; a notice without a parent is
      // only made visible.
      getParent().revalidate();
    }
  }
}
