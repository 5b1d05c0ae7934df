/*
 * Connects a server logon, registers two listeners on a fund family parser and waits for an answer
 * to each, then checks that no third answer follows.
 */
package trader.common.data;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.ServerLogon;

class MutualFundFamilyParserTest {
	/** Two listeners registered while the families are asked for both get the server's list (the stand-in's is empty), each once. */
	@Test
	void listenersWaitingOnTheQueryGetTheFamiliesOnce() throws Exception {
		// try-with-resources closes the logon even when an assertion fails.
		try (ServerLogon logon = new ServerLogon("fundfamilies")) {
			logon.connect();
			MutualFundFamilyParser parser = new MutualFundFamilyParser(ClientContext.getInstance());
			BlockingQueue<ArrayList> answers = new LinkedBlockingQueue<>();
			parser.register(answers::add);
			parser.register(answers::add);

			// Each poll waits up to 10 seconds for an answer.
			ArrayList first = answers.poll(10, TimeUnit.SECONDS);
			assertNotNull(first, "no answer to the fund families query");
			assertTrue(first.isEmpty());
			assertNotNull(answers.poll(10, TimeUnit.SECONDS));
			// A null from this short final poll shows that neither listener was called a second
			// time.
			assertNull(answers.poll(500, TimeUnit.MILLISECONDS));
		}
	}
}
