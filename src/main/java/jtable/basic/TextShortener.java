package jtable.basic;

/**
 * The short form of a caption that does not fit: each word but the first is cut to its first
 * letter and a dot ("Time in Force" becomes "Time i. F."). A one-word caption keeps its first
 * four letters and a dot.
 */
public class TextShortener {
    public static String shorten(String text) {
        String[] words = text.trim().split("\\s+");
        if (words.length == 1)
            return text.length() > 5 ? text.substring(0, 4) + "." : text;
        StringBuilder sb = new StringBuilder(words[0]);
        for (int i = 1; i < words.length; i++)
            sb.append(' ').append(words[i].charAt(0)).append('.');
        return sb.toString();
    }
}
