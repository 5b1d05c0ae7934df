/*
 * Repaints the owning execution panel whenever the configuration reports a change.
 */
package talrenex;

import trader.configuration.ConfigListener;

class ConfigRepaintListener implements ConfigListener {
  final ExecPanel owner;
  
  ConfigRepaintListener(ExecPanel owner) {
    this.owner = owner;
  }
  
  public void configChanged() {
    this.owner.repaint();
  }
}
