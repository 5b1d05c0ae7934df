/*
 * Panel that shows a notice in an HTML text pane above a footnote label, and owns the
 * ComponentBinding that shows or hides that pane. Static helpers expose the binding and the pane
 * to package code. Another helper fades a component tree's backgrounds toward a theme color,
 * remembering each original color.
 */
package feature.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import veldaren.html.HtmlPaneFactory;

import trader.common.ListenerUtils;
import trader.common.tag.DefaultLocationTag;

import obtator.jutils.ColorUtils;

public class HtmlPanel extends JPanel
{
  private static Color disabledColor = UIManager.getColor("Feature.disabledFadeColor");
  static final String OLD_COLOR_KEY = "OLD_COLOR";
  private final JTextPane htmlPane;
  /**
   * Built in the field initializer with this, before the constructor body has created htmlPane.
   * ComponentBinding only stores the reference at that point.
   */
  private final BindingHub binding = new ComponentBinding(this);

  public BindingHub getBinding() {
    return binding;
  }

  public HtmlPanel() {
    super(new BorderLayout());
    htmlPane = HtmlPaneFactory.getInstance().createPane(DefaultLocationTag.FEATURE_NOTICE.text(), new NoticeLinkListener(this), false);
    add(htmlPane, "Center");
    add(new JLabel("* " + DefaultLocationTag.FEATURE_FOOTNOTE.text()), "South");
    ListenerUtils.installListeners(htmlPane);
  }

  public void refresh() {
    binding.reset();
  }

  private static void fadeBackground(JComponent component) {
    boolean fadeAll = Section.FLAG;
    // A saved color marks a component as already faded, so repeated calls change nothing and the
    // blend is never applied twice.
    Color savedColor = (Color)component.getClientProperty(OLD_COLOR_KEY);
    if (savedColor == null) {
      Component[] components = component.getComponents();
      for (Component element : components) {
        if (fadeAll) {
          break;
        }
        if (element instanceof JComponent) {
          fadeBackground((JComponent)element);
        }
      }
      if (!fadeAll || components.length == 0) {
        savedColor = component.getBackground();
      }
      Color fadedColor = ColorUtils.blend(savedColor, disabledColor);
      component.setBackground(fadedColor);
      component.putClientProperty(OLD_COLOR_KEY, savedColor);
    }
  }

  static BindingHub bindingOf(HtmlPanel htmlPanel) {
    return htmlPanel.binding;
  }

  static void fade(JComponent component) {
    fadeBackground(component);
  }

  static JTextPane htmlPaneOf(HtmlPanel htmlPanel) {
    return htmlPanel.htmlPane;
  }
}
