package optionmodel.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.ServerLogon;

import jibtypes.ContractDescription;

import stubserver.StubServer;

/** A contract the option model asks for is loaded from the server stand-in once, then kept. */
class OptionCacheTest {
    @Test
    void aLoadedContractIsDescribedAndKept() throws Exception {
        // A fresh directory for each run, so settings written during the test go to an empty
        // location.
        System.setProperty("settings.dir", Files.createTempDirectory("optioncache").toString());
        try (ServerLogon logon = new ServerLogon("bob")) {
            logon.connect();
            // Capacity two, one slot per load; add throws IllegalStateException if a third answer
            // arrives. An error message would also be queued, and the cast below would then fail.
            BlockingQueue<Object> answers = new ArrayBlockingQueue<>(2);
            DescriptionTarget target = new DescriptionTarget() {
                public void onLoaded(ContractDescription description) { answers.add(description); }
                public void onError(String errorMessage) { answers.add(errorMessage); }
            };
            OptionCache cache = new OptionCache();
            Instrument2 ibm = new Instrument2(StubServer.contractId("IBM"), "IBM", "SMART", "", "", "");
            cache.load(ibm, target);
            ContractDescription loaded = (ContractDescription) answers.poll(10, TimeUnit.SECONDS);
            assertEquals(StubServer.contractId("IBM"), loaded.getConid());
            assertEquals(true, loaded.getText().startsWith("IBM"));
            cache.load(ibm, target);
            // assertSame checks identity, not equality, so a second description built from a new
            // server reply would fail here.
            assertSame(loaded, answers.poll(1, TimeUnit.SECONDS));
        }
    }
}
