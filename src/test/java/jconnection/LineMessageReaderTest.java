package jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A line reader takes each whole line as it is read, whatever its end ("\r\n", "\n" or NUL),
 * and keeps a partial line until its end comes.
 */
class LineMessageReaderTest {
    @Test
    void wholeLinesAreTakenAndAPartialOneWaits() throws Exception {
        byte[] bytes = "AB\r\nCD\n\u0000EF\u0000GH".getBytes(StandardCharsets.ISO_8859_1);
        List<String> lines = new ArrayList<>();
        LineMessageReader reader = new LineMessageReader("lines", () -> new ByteArrayInputStream(bytes)) {
            public void onLine(String line) {
                lines.add(line);
            }
        };
        reader.read();
        assertEquals(List.of("AB", "CD", "", "EF"), lines);
        assertEquals("GH", new String(reader.getBuffer(), 0, reader.getLength(), StandardCharsets.ISO_8859_1));
    }
}
