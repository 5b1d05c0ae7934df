/*
 * Uses a temporary settings directory and sets display name DU911 for DU911 on the shared
 * context's account manager. It then builds the item list with a ConfigItemFormatter and the flag
 * true. The first item must have tag ANY, and the item whose text is DU911 must have tag ACCOUNT
 * with children NONE.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;

class AccountComboItemListTest {

  @Test
  void accountCombosListAnyAccountThenTheSessionsAccounts() throws Exception {
    System.setProperty("settings.dir", Files.createTempDirectory("combolist").toString());
    ClientContext.getInstance().getAccountManager().setDisplayName("DU911", "DU911");
    List items = new AccountComboItemList(new ConfigItemFormatter(), true).items();

    AccountComboItem any = (AccountComboItem) items.get(0);
    assertEquals(AccountComboItemTag.ANY, any.getTag());
    // If no item's text equals DU911, account stays null and the getTag call below throws.
    AccountComboItem account = null;
    for (Object item : items) {
      if ("DU911".equals(item.toString())) {
        account = (AccountComboItem) item;
      }
    }
    assertEquals(AccountComboItemTag.ACCOUNT, account.getTag());
    assertEquals(AccountComboItemChildren.NONE, account.getChildren());
  }
}
