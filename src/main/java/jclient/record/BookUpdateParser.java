package jclient.record;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import jccp.BookUpdate;

import jclient.PriceRule;

/**
 * Reads a market depth update written as "op/level/size@price" entries separated by commas, where
 * op is i (insert), u (update) or d (delete) followed by b (bid) or s (ask), for example
 * "ib/0/100@26.18,is/0/200@26.19".
 */
public final class BookUpdateParser {
    private BookUpdateParser() {
    }

    /** the update the text describes, its prices rounded to the tick */
    public static BookUpdate parse(String text, double tickSize) {
        BookUpdate update = new BookUpdate();
        PriceRule rule = new PriceRule(tickSize);
        // Entries are split on commas and trimmed; an empty text gives an empty update.
        for (StringTokenizer st = new StringTokenizer(text, ","); st.hasMoreTokens();) {
            String entry = st.nextToken().trim();
            String[] parts = entry.split("/");
            // Entries without three slash parts, or whose op is not two characters, are skipped.
            if (parts.length < 3 || parts[0].length() != 2) {
                continue;
            }
            char op = parts[0].charAt(0);
            int at = parts[2].indexOf('@');
            int size = Integer.parseInt(at < 0 ? parts[2] : parts[2].substring(0, at));
            // Without '@' the price is 0.
            double price = at < 0 ? 0 : Double.parseDouble(parts[2].substring(at + 1));
            Map<Integer, String> level = new HashMap<Integer, String>();
            level.put(Integer.valueOf(269), parts[0].charAt(1) == 's' ? "1" : "0");
            level.put(Integer.valueOf(1023), parts[1]);
            level.put(Integer.valueOf(270), String.valueOf(rule.round(price)));
            // A delete always carries size 0; any op other than i or d is written as "1".
            level.put(Integer.valueOf(271), String.valueOf(op == 'd' ? 0 : size));
            level.put(Integer.valueOf(279), op == 'i' ? "0" : op == 'd' ? "2" : "1");
            update.add(level);
        }
        return update;
    }
}
