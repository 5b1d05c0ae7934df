package jalrotor.defaults;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jclient.ClientContext;

/**
 * A section titled by a check box over the panel of its controls; ticking the box turns the
 * controls on.
 */
public abstract class OptionKey extends JPanel {
   private final JCheckBox checkBox;
   private final JPanel panel;

   protected OptionKey(String text, JPanel panel) {
      super( new BorderLayout() );
      checkBox = new JCheckBox( text );
      this.panel = panel;
      add( checkBox, BorderLayout.NORTH );
      add( panel, BorderLayout.CENTER );
      // Overriders of onSelectionChanged are run on every click of the box.
      checkBox.addActionListener( new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            onSelectionChanged();
         }
      } );
   }

   public JCheckBox checkBox() {
      return checkBox;
   }

   public JPanel panel() {
      return panel;
   }

   protected ClientContext context() {
      // The shared client context of the session.
      return ClientContext.getInstance();
   }

   /** The controls follow the box: on while it is ticked and enabled. */
   public void onSelectionChanged() {
      setEnabled( checkBox.isEnabled() );
   }
}
