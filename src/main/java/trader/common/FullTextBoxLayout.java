/*
 * Lays out components in a row and shortens the text of marked labels and check boxes when they
 * get less than their preferred width. A component is marked by a client property that holds its
 * full text. Each layout first restores that full text on every marked component in the tree. It
 * then alternates a BoxLayout pass with shortening one more component, starting from the last
 * marked one. Only JLabel and JCheckBox text is read or written, so other marked components are
 * collected but keep their text.
 */
package trader.common;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import jtable.basic.TextShortener;

import jutils.Log;

public class FullTextBoxLayout extends BoxLayout {
   /**
    * Client property key that marks a component as shortenable; its value is the untruncated text,
    * and each layout restores the component from it, so it must stay set.
    */
   public static final String FULL_TEXT_PROPERTY = "jtsFullText";

   public FullTextBoxLayout(Container container) {
      // Components run along a line in the container's
      // orientation.
      super(container, LINE_AXIS);
   }

   // Lays out repeatedly, shortening one text per pass until everything fits or no text can be shortened.
   @Override
   public void layoutContainer(Container container) {
      boolean z = ListenerUtils.ALT_FLOW;
      List list = new ArrayList<>();
      // Restoring the full text first lets texts widen again when the container has grown since
      // the last layout.
      this.collectFullTextComponents(container, list);
      int shrunk = 1;
      int passes = 0;
      // Each pass validates every child after the BoxLayout pass, then shortens at most one
      // component. Passes stop when nothing was shortened or when the pass count reaches the
      // number of marked components. With three marked components, the third successful shortening
      // ends the loop without another layout pass; with none, a single layout is done.
      relayout: while (true) {
         super.layoutContainer(container);
         int index = 0;
         while (true) {
            if (index < container.getComponentCount()) {
               container.getComponent(index).validate();
               index++;
               if (z) {
                  break;
               }

               if (!z) {
                  continue;
               }
            }

            shrunk = this.shrinkTextComponents(list) ? 1 : 0;
            passes++;
            break;
         }

         do {
            int value = shrunk;
            if (!z) {
               if (value == 0) {
                  continue;
               }

               value = passes;
            }

            if (value < list.size()) {
               continue relayout;
            }
         } while (z);

         return;
      }
   }

   // Restores the full text of marked components and collects them; unmarked ones are searched recursively.
   private void collectFullTextComponents(Container container, List list) {
      boolean z = ListenerUtils.ALT_FLOW;
      int componentCount = container.getComponentCount();
      int index = 0;
      // Children that are not JComponents are skipped, and a marked component's own children are
      // not searched, so the list follows the tree from first to last child.
      while (index < componentCount) {
         Component component = container.getComponent(index);
         if (!z) {
            checkComponent: {
               if (component instanceof JComponent) {
                  JComponent jComponent = (JComponent) component;
                  String fullText = (String) jComponent.getClientProperty("jtsFullText");
                  if (!z) {
                     if (fullText == null) {
                        this.collectFullTextComponents(jComponent, list);
                        break checkComponent;
                     }

                     this.setComponentText(jComponent, fullText);
                     // Invalidating makes the next BoxLayout pass use the preferred size of the
                     // restored text.
                     jComponent.invalidate();
                     list.add(jComponent);
                  }

                  if (z) {
                     this.collectFullTextComponents(jComponent, list);
                  }
               }
            }

            index++;
         }

         if (z) {
            break;
         }
      }
   }

   // Shortens the text of the last component that is narrower than it wants to be; returns whether one was changed.
   private boolean shrinkTextComponents(List list) {
      boolean z = ListenerUtils.ALT_FLOW;
      int changed = 0;
      // Scanning from the end shortens trailing components before earlier ones.
      int index = list.size() - 1;
      while (index >= 0) {
         JComponent component = (JComponent) list.get(index);
         String fullText = (String) component.getClientProperty("jtsFullText");
         checkComponent: {
            if (!z) {
               if (fullText != null && component.getSize().width < component.getPreferredSize().width) {
                  // The short form is computed from the full text, not the current text, so once a
                  // component shows it, the equality check skips it and the scan moves to an
                  // earlier component.
                  String shortText = TextShortener.shorten(fullText);
                  String currentText = this.getComponentText(component);
                  if (!z) {
                     if (!Log.areEqual(currentText, shortText)) {
                        int length = shortText.length();
                        if (!z) {
                           // A short form that is not shorter than the full text gains nothing and
                           // is skipped; a 20-character text only changes if shorten returns fewer
                           // than 20 characters.
                           if (length >= fullText.length()) {
                              index--;
                              break checkComponent;
                           }

                           this.setComponentText(component, shortText);
                           component.invalidate();
                           length = 1;
                        }

                        changed = length;
                        if (!z) {
                           return changed != 0;
                        }

                        index--;
                     } else {
                        index--;
                     }
                  }
               } else {
                  index--;
               }
            }
         }

         if (z) {
            break;
         }
      }

      return changed != 0;
   }

   /**
    * Returns the text of a JLabel or JCheckBox, and null for any other component.
    */
   private String getComponentText(Component component) {
      boolean z = ListenerUtils.ALT_FLOW;
      String text = null;
      boolean matches = component instanceof JLabel;
      Component checked;
      if (!z) {
         if (matches) {
            return ((JLabel) component).getText();
         }

         checked = component;
         if (z) {
            return ((JCheckBox) checked).getText();
         }

         matches = checked instanceof JCheckBox;
      }

      if (!matches) {
         return text;
      }

      checked = component;
      text = ((JCheckBox) checked).getText();
      return text;
   }

   /**
    * Sets the text only on a JLabel or JCheckBox; any other component is left untouched.
    */
   private void setComponentText(Component component, String text) {
      boolean z = ListenerUtils.ALT_FLOW;
      boolean matches = component instanceof JLabel;
      Component checked;
      if (!z) {
         if (matches) {
            ((JLabel) component).setText(text);
            if (!z) {
               return;
            }
         }

         checked = component;
         if (z) {
            ((JCheckBox) checked).setText(text);
            return;
         }

         matches = checked instanceof JCheckBox;
      }

      if (!matches) {
         return;
      }

      checked = component;
      ((JCheckBox) checked).setText(text);
   }
}
