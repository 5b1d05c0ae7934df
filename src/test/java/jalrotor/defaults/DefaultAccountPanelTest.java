package jalrotor.defaults;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import feature.configure.AccountItem;

class DefaultAccountPanelTest {

   @Test
   void defaultAccountSectionLoadsTheStoredAccountAndSavesTheChosenOne() throws Exception {
      // A new temp directory per run, so stored settings start empty.
      System.setProperty( "settings.dir", Files.createTempDirectory( "defacct").toString());
      // This display name lets the AccountSpec("Savings") below resolve to DU310.
      jclient.ClientContext.getInstance().getAccountManager().setDisplayName( "DU310", "Savings");
      FutureLeaf registry = new FutureLeaf();
      DefaultAccountPanel panel = new DefaultAccountPanel( new ButtonGroup(), registry);
      panel.addControls();
      panel.addListeners();
      panel.loadValues();
      JComboBox combo = panel.getAccountCombo();
      MultiAccountDefault stored = new MultiAccountDefault();
      // An empty default leaves the section unticked.
      panel.loadAccount( stored, true);
      assertFalse( panel.isSelected2());
      assertTrue( combo.getItemCount() > 0, "no accounts in the combo");
      AccountItem account = AccountItem.forAccount( "DU310");

      // the account the default names, by its code or display name, is selected and the section ticked
      stored.add( new AccountSpec( "Savings"));
      panel.loadAccount( stored, true);
      assertEquals( account, combo.getSelectedItem());
      assertTrue( panel.isSelected2());
      assertTrue( combo.isEnabled());

      // choosing another entry and saving makes it the default's account
      stored.clear();
      combo.setSelectedIndex( 0);
      assertTrue( panel.save());
      assertEquals( AccountItem.accountOf( combo.getItemAt( 0)), stored.getAccount());
      // Cleanup of the registry and panel listeners.
      registry.alignColumns();
      panel.detach();
   }
}
