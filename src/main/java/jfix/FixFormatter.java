package jfix;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes a FIX message as one entry of the XML audit trail; a text with no fields gives "".
 */
public class FixFormatter {
    public static String format(String message) {
        if (message == null) {
            return "";
        }
        Map fields = new FixMessage(message).getFields();
        if (fields.isEmpty()) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<Entry time=\"").append(new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS").format(new Date())).append("\">");
        for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
            Map.Entry field = (Map.Entry) it.next();
            sb.append("<Field tag=\"").append(field.getKey()).append("\">").append(escape((String) field.getValue())).append("</Field>");
        }
        sb.append("</Entry>\n");
        return sb.toString();
    }

    /**
     * The ampersand is replaced first so that the entities added afterwards are not escaped a
     * second time.
     */
    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
