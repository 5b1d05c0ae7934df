/*
 * Checks that a confirmed message reaches a connected API client as a news bulletin, and that a
 * run made while the message's turn is held sends nothing.
 */
package ixnorel;

import static ixnorel.ApiClient.readField;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;

import org.junit.jupiter.api.Test;

import feature.messages.Messages;

/** A confirmed message goes to the connected API clients as a news bulletin; a run while another holds the message's turn sends nothing. */
class MessageRunnableTest {
    @Test
    void confirmedMessageReachesTheApiClient() throws Exception {
        // Saves the prompt setting so the finally block can restore it for later tests.
        boolean prompt = Messages.SEND_CONFIRMATION.isPromptEnabled();
        Messages.SEND_CONFIRMATION.setPromptEnabled(false);
        try (ApiClient.Session api = ApiClient.Session.open("apibulletin", 45, 9)) {
            InputStream in = api.in;
            // Waits up to about five seconds (50 × 100 ms) for the server to count this client.
            for (int i = 0; i < 50 && api.server.getClientCount() == 0; i++) {
                Thread.sleep(100);
            }

            // Holding the turn makes this run send nothing, so the first bulletin read must carry
            // the second text.
            Messages.SEND_CONFIRMATION.tryAcquire(true);
            MessageRunnableAccess.create("held back").run();
            Messages.SEND_CONFIRMATION.release();
            MessageRunnableAccess.create("Market closes early").run();
            assertEquals("14", readField(in));
            assertEquals("1", readField(in));
            readField(in);
            assertEquals("1", readField(in));
            assertEquals("Market closes early", readField(in));
        } finally {
            Messages.SEND_CONFIRMATION.setPromptEnabled(prompt);
        }
    }
}
