package trader.order.entry;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A component shown as an icon-only tab, with its tooltip. A component's frame flag, kept on the
 * component, says whether the frame around it takes input.
 */
public interface IconTabComponent {
   /**
    * The client property key; its value is a Boolean.
    */
   String FRAME_ENABLED = "IconTabComponent.frameEnabled";

   Icon getTabIcon();

   String getTabToolTip();

   static void setFrameEnabled(JComponent component, boolean enabled) {
      component.putClientProperty(FRAME_ENABLED, Boolean.valueOf(enabled));
   }

   /** true unless the flag was turned off */
   static boolean isFrameEnabled(JComponent component) {
      // An unset flag or any value other than FALSE counts as enabled, so unmarked components take
      // input.
      return !Boolean.FALSE.equals(component.getClientProperty(FRAME_ENABLED));
   }
}
