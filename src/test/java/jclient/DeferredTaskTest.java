package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(FreshContextExtension.class)
class DeferredTaskTest {

	@Test
	void appliesTheSessionsLogonReplyAgain() throws Exception {
		try (ServerLogon logon = new ServerLogon("ddt")) {
			ClientContext context = logon.connect();
			context.onServerInfo(new jfix.ServerVersion("35=A\u00011=Uddt1\u0001"), null);
			context.getLoginState().setAccountId("Uddt2");

			new DeferredTask(context, null).run();
			assertEquals("Uddt1", context.getAccountId(), "the reply's account is the session's again");
		}
	}
}
