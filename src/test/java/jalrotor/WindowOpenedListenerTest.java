package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.jupiter.api.Test;

import belvalio.WindowConfiguration;

import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;

import jxmlable.XmlParser;

/**
 * An account window opened without the new UI selected in its content takes the classic look
 * alone; with the new UI and the new FX portfolio selected it keeps the program's look.
 */
class WindowOpenedListenerTest {

  /**
   * Parses the flags into the content's configurations; an empty string gives content with no
   * configuration selected.
   */
  private static AccountWindowContent content(String flags) {
    return (AccountWindowContent) XmlParser.parseInto("<jalrotor.AccountWindowContent><configurations>" + flags
        + "</configurations></jalrotor.AccountWindowContent>", new AccountWindowContent());
  }

  private static String flag(String key) {
    return "<belvalio.CheckBoxConfiguration key=\"" + key + "\"><selected>true</selected></belvalio.CheckBoxConfiguration>";
  }

  /** The look and feel of the refresh button of a window opened with the content */
  private static String lookOfWindowWith(AccountWindowContent content) throws Exception {
    // The window's stored state is replaced by the given content before opening, so that content
    // alone decides the look. It is cleared again afterwards so later opens start without it.
    WindowConfiguration state = ClientContext.instance().getWindowsSettings().getWindow(PositionController.WINDOW_NAME);
    state.clearContents();
    state.addContent(content);
    AccountWindowModule module = new AccountWindowModule();
    module.openWindow(new AccountReference(new AccountSpec("DU7731")));
    // Each empty invokeAndWait lets the work queued by the previous round run, so the window is
    // built before its button is read.
    for (int i = 0; i < 5; i++) {
      SwingUtilities.invokeAndWait(() -> { });
    }
    // The class of the button's UI delegate shows which look it was built with.
    String look = PositionController.getRefreshButton(AccountWindowModule.getWindow(module)).getUI().getClass().getName();
    SwingUtilities.invokeAndWait(() -> module.closeWindow(true));
    state.clearContents();
    return look;
  }

  @Test
  void newUiFlagDecidesTheLookOfTheOpenedWindow() throws Exception {
    LookAndFeel before = UIManager.getLookAndFeel();
    // Nimbus is set so that a metal delegate cannot come from the program's own look. Nimbus
    // delegates live in javax.swing.plaf.synth.
    UIManager.setLookAndFeel(new NimbusLookAndFeel());
    try {
      assertTrue(lookOfWindowWith(content("")).startsWith("javax.swing.plaf.metal."));
      // The classic window must not change the program's look.
      assertEquals(NimbusLookAndFeel.class, UIManager.getLookAndFeel().getClass());
      assertTrue(lookOfWindowWith(content(flag("new_ui_flag") + flag("new_fx_portfolio_flag"))).startsWith("javax.swing.plaf.synth."));
    } finally {
      // The previous look is restored even if an assertion fails.
      UIManager.setLookAndFeel(before);
    }
  }
}
