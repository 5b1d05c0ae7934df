package trader.exercise.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The exercise service's ERROR and FAILURE replies become messages that count as failures. */
class OptionExerciseProxyTest {
    @Test
    void serviceRepliesOfErrorOrFailureAreFailures() {
        String error = OptionExerciseProxy.parseResponse("<ERROR type=\"7\">No position</ERROR>");
        assertEquals("Error: Type: 7, Description: No position", error);
        assertTrue(OptionExerciseProxy.isFailure(error));
        assertTrue(OptionExerciseProxy.isFailure("Request submitted between sessions"));
        assertFalse(OptionExerciseProxy.isFailure(OptionExerciseProxy.parseResponse("<OK/>")));
    }
}
