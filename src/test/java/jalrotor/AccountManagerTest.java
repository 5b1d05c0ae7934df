/*
 * Saves the shared context's current account spec and selected account. It then builds an
 * AccountManager whose refresh action counts down a latch, selects DU77 and fires the refresh
 * callback's onDone. The latch must reach zero within five seconds, and the manager must return an
 * empty model set for DU77. The finally block fires an account change back to the saved spec and
 * restores the saved selection, because the context instance is shared with other tests.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;

class AccountManagerTest {

  @Test
  void aDoneJobRefreshesTheModelsOfTheSelectedAccount() throws Exception {
    System.setProperty("settings.dir", Files.createTempDirectory("acctmgr").toString());
    ClientContext context = ClientContext.getInstance();
    AccountSpec before = context.getAccountModel().getCurrentSpec();
    AccountSpec selected = context.getSelectedAccount();
    CountDownLatch refreshed = new CountDownLatch(1);
    AccountManager manager = new AccountManager(refreshed::countDown);
    try {
      context.selectAccount(new AccountSpec("DU77"), true);
      manager.getRefreshCallback().onDone();
      assertTrue(refreshed.await(5, TimeUnit.SECONDS), "the account was not refreshed");
      // a user without models gets none for the account
      assertEquals(Collections.EMPTY_SET, manager.getModels(new AccountSpec("DU77")));
    } finally {
      context.getAccountModel().fireAccountChanged(before);
      context.setSelectedAccount(selected);
    }
  }
}
