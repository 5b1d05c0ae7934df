package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;

class AccountComboItemListTest {

  @Test
  void accountCombosListTheSessionsAccountsAnewWhenOneArrives() throws Exception {
    System.setProperty("settings.dir", Files.createTempDirectory("combolist").toString());
    ComboItemSource source = new AccountComboItemList(new ConfigItemFormatter(), true);
    int before = source.items().size();
    CountDownLatch relisted = new CountDownLatch(1);
    ApplicationContext.getInstance().addActionListener(e -> relisted.countDown());
    ClientContext.getInstance().getAccountManager().addAccount(new jfix.Account("DU911"));
    assertTrue(relisted.await(5, TimeUnit.SECONDS), "the combos were not told of the new account");
    SwingUtilities.invokeAndWait(() -> { });

    List items = source.items();
    assertEquals(before + 1, items.size());
    AccountComboItem any = (AccountComboItem) items.get(0);
    assertEquals(MultipleAcctSelectionPanel$AccountComboItemTag.ANY, any.getTag());
    AccountComboItem added = (AccountComboItem) items.get(items.size() - 1);
    assertEquals(MultipleAcctSelectionPanel$AccountComboItemTag.ACCOUNT, added.getTag());
    assertEquals("DU911", added.toString());
    assertEquals(NewAccountSelectionUtil$AccountComboItemChildren.NONE, added.getChildren());
  }
}
