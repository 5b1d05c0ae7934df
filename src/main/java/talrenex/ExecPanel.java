package talrenex;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import jclient.ClientContext;

/**
 * Panel of the trades window that repaints whenever the named configuration changes.
 */
class ExecPanel extends JPanel {
  private final ConfigRepaintListener configListener = new ConfigRepaintListener(this);
  private final String configName;

  ExecPanel(Component content, String configName) {
    super(new BorderLayout());
    this.configName = configName;
    add(content, BorderLayout.CENTER);
    // Listening starts at construction; destroy must be called when the panel goes away, and
    // configName is kept so the same listener is removed.
    ClientContext.getInstance().addConfigurationListener(configName, configListener);
  }

  /** stops listening to the configuration */
  void destroy() {
    ClientContext.getInstance().removeConfigurationListener(configName, configListener);
  }
}
