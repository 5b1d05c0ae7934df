/*
 * Checks how ModelManager loads models for an account group. The callback fires after DU12, the
 * last member with session data, answers, not after DU11, and it receives the union of the
 * members' model names. Per-account percents and model membership stay available afterwards. The
 * test turns the account kind flags on and restores them at the end.
 */
package jalrotor.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;

import jfix.Account;
import jfix.ModelResponse;
import jfix.FixMessage;

class ModelManagerTest {

  /**
   * Builds a reply from integer-tagged fields; models and percents are comma lists paired by
   * position, so Growth,Income with 60,40 gives Growth 60 and Income 40.
   */
  private static ModelResponse listReply(String account, String models, String percents) {
    Map<Integer, String> fields = new HashMap<>();
    fields.put(6760, "LIST_MODELS");
    fields.put(1, account);
    fields.put(6761, models);
    fields.put(6762, percents);
    return new ModelResponse(new FixMessage(fields));
  }

  @Test
  void allocationCollectsTheModelsOfEachMemberOnceAllHaveAnswered() {
    ClientContext context = ClientContext.getInstance();
    context.setAccountKind(true, true);
    context.getAccountManager().addAccount(new Account("DU11"));
    context.getAccountManager().addAccount(new Account("DU12"));
    context.getAccountManager().setGroup("GROUP1", Arrays.asList("DU11", "DU12"));
    ModelManager manager = context.getToggles().getModelManager();

    // The lambda writes into an array because it cannot assign local variables.
    Object[] answer = new Object[2];
    manager.loadModels("GROUP1", (account, models) -> { answer[0] = account; answer[1] = models; });

    manager.handleModelResponse(listReply("DU11", "Growth,Income", "60,40"));
    assertNull(answer[0]);
    manager.handleModelResponse(listReply("DU12", "Income", "100"));
    assertEquals("GROUP1", answer[0]);
    // Income came from both members but appears once in the set.
    assertEquals(new TreeSet<>(Arrays.asList("Growth", "Income")), answer[1]);

    assertEquals("60", manager.getPercent("DU11", "Growth"));
    assertTrue(manager.hasModel("DU12", "Income"));
    Set<?> loaded = manager.collectModelAccounts("GROUP1");
    assertEquals(2, loaded.size());

    // a member the session holds no data for adds no models and holds back no answer
    context.getAccountManager().setGroup("GROUP2", Arrays.asList("DU12", "DU19"));
    answer[0] = null;
    manager.loadModels("GROUP2", (account, models) -> { answer[0] = account; answer[1] = models; });
    // Here the callback has already run before loadModels returns, since DU12 had answered and
    // DU19 is not waited for.
    assertEquals("GROUP2", answer[0]);
    assertEquals(new TreeSet<>(Arrays.asList("Income")), answer[1]);

    // With an account selected, no code stands for it.
    context.getToggles().setActiveAccount(new jalrotor.defaults.AccountSpec("DU11"));
    // With DU11 active, the empty code yields DU11's models.
    assertEquals(new TreeSet<>(Arrays.asList("Growth", "Income")), manager.collectModelAccounts(""));
    context.getToggles().setActiveAccount(jalrotor.defaults.AccountSpec.EMPTY);
    context.setAccountKind(false, false);
  }
}
