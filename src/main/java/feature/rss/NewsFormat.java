package feature.rss;

import java.text.SimpleDateFormat;
import java.util.Date;

import jutils.Log;

/**
 * The HTML pieces a news item's tooltip is made of: the icons before its headline, its body made
 * safe to embed, and the time of its source line.
 */
public class NewsFormat {

    /** An item whose headline is all there is: it has no body, or its body repeats the headline. */
    public static boolean isBrief(NewsItem item) {
        String body = item.getBody();
        // A null headline compares as empty, and blanks at either end are ignored.
        return Log.isEmpty(body) || body.trim().equals(item.getHeadline() == null ? "" : item.getHeadline().trim());
    }

    /** The icons that go before the headline: the broker's (paid) news is marked. */
    public static void appendIcons(StringBuilder sb, NewsItem item) {
        if (item.isPaid()) {
            sb.append("<img src=\"paid\">&nbsp;");
        }
    }

    /** Escapes the HTML special characters of the text between start and end, in place. */
    public static void escape(StringBuilder text, int start, int end) {
        // This walks from the end so that longer entities do not shift characters not yet visited.
        // End is exclusive: "a<b" with 0 and 3 becomes "a&lt;b".
        for (int i = end - 1; i >= start; i--) {
            char c = text.charAt(i);
            String entity = c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;" : c == '"' ? "&quot;" : null;
            if (entity != null) {
                text.replace(i, i + 1, entity);
            }
        }
    }

    /**
     * Leaves what an HTML body shows, so it can stand inside another page: its head, scripts and
     * styles go, and so do its html and body tags.
     */
    public static void cleanHtml(StringBuilder html) {
        // Case-insensitive, and dots match line breaks. Lazy matches stop at the first closing
        // tag. The head goes first, with any scripts and styles inside it.
        String text = html.toString()
                .replaceAll("(?is)<head.*?</head>", "")
                .replaceAll("(?is)<script.*?</script>", "")
                .replaceAll("(?is)<style.*?</style>", "")
                .replaceAll("(?i)</?(html|body)[^>]*>", "");
        html.setLength(0);
        html.append(text.trim());
    }

    /** The date and time of the item, as the news rows show it */
    public static String formatTime(long time) {
        // A new format each call, as SimpleDateFormat is not safe to share between threads.
        return new SimpleDateFormat("MM/dd/yy HH:mm").format(new Date(time));
    }
}
