package feature.oats.dialog;

import javax.swing.JComboBox;

/**
 * The editor of an order's user name: the name the user logged in with is offered, another may be
 * typed.
 */
public class UserNameCombo extends JComboBox {
   public UserNameCombo(String loginName) {
      setEditable(true);
      // A null or empty login name offers nothing; the box stays editable for typing.
      if (loginName != null && loginName.length() > 0) {
         addItem(loginName);
      }
   }

   /** Clears the typed name for the next order. */
   public void reset() {
      // Both the selection and the editor's text are cleared, so neither carries over.
      setSelectedItem(null);
      getEditor().setItem(null);
   }
}
