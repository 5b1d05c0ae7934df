/*
 * Builds a trail file of 2500 entries between the writer's header and footer and converts it with
 * each stylesheet. It then scans the HTML for the entry times, checking that each occurs once and
 * that the output holds one closing html tag.
 */
package jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

/** A trail too large for one pass (AuditTrailDialog hands those to AuditConverter) is converted piece by piece: every message once, in both views. */
class AuditConverterTest {
    private static final int MESSAGES = 2500;

    @Test
    void everyMessageOfALargeTrailIsConvertedOnce() throws Exception {
        File trail = File.createTempFile("large", AuditTrailWriter.AUDIT_FILE_SUFFIX);
        File html = new File(trail.getPath() + ".html");
        try {
            StringBuilder xml = new StringBuilder(AuditTrailWriter.AUDIT_TRAIL_HEADER);
            // Entry i is stamped T(100000 + i), so times run from T100000 to T102499 and all match
            // T1 followed by five digits.
            for (int i = 0; i < MESSAGES; i++) {
                xml.append("<Entry time=\"T").append(100000 + i).append("\"><Field tag=\"35\">8</Field><Field tag=\"1\">U55</Field>")
                    .append("<Field tag=\"55\">IBM</Field><Field tag=\"54\">1</Field><Field tag=\"38\">100</Field><Field tag=\"44\">22.72</Field>")
                    .append("<Field tag=\"39\">2</Field><Field tag=\"58\">a comment long enough to make each entry some hundred bytes</Field></Entry>\n");
            }
            Files.write(trail.toPath(), xml.append(AuditTrailWriter.AUDIT_TRAIL_FOOTER).toString().getBytes("UTF-8"));
            // DETAILS is converted with audit.xsl and SUMMARY with auditsummary.xsl, both loaded
            // from the classpath. Both write to the same html path, which is read back after each
            // pass.
            for (AuditType type : new AuditType[] { AuditType.DETAILS, AuditType.SUMMARY }) {
                String sheet = type == AuditType.SUMMARY ? "/xsl/auditsummary.xsl" : "/xsl/audit.xsl";
                AuditConverter converter = new AuditConverter(TransformerFactory.newInstance().newTransformer(
                    new StreamSource(getClass().getResource(sheet).toString())), type, new ProgressListener() {
                        public void updateProgress(double percent) {
                        }

                        public boolean isTaskComplete() {
                            return false;
                        }
                    });
                converter.convert(trail.getPath(), html.getPath(), null);
                String out = new String(Files.readAllBytes(html.toPath()), "UTF-8");
                Set<String> times = new HashSet<>();
                for (Matcher time = Pattern.compile("T1\\d{5}").matcher(out); time.find();) {
                    // add returns false for a time already seen, so a message converted twice
                    // fails here with its time in the message.
                    assertTrue(times.add(time.group()), type + " twice: " + time.group());
                }
                assertEquals(MESSAGES, times.size(), type.toString());
                // Splitting with limit -1 keeps trailing pieces, so the piece count less one is
                // the count of closing tags: the pieces must end up in one document.
                assertEquals(1, out.split("</html>", -1).length - 1, type.toString());
            }
        } finally {
            // Deletes both temporary files whether or not an assertion failed.
            trail.delete();
            html.delete();
        }
    }
}
