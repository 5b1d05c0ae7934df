package portfolio.core;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads a version map entry for Properties.load: characters other than printable ones and line
 * breaks (tabs, byte order marks, no-break spaces the XML file may carry) are read as plain spaces,
 * so they cannot become part of a key or a version.
 */
class SanitizingReader extends FilterReader {

    SanitizingReader(Reader in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int c = super.read();
        // A value of -1 marks the end of the stream and is passed through unchanged.
        return c < 0 ? c : clean((char) c);
    }

    @Override
    public int read(char[] buf, int off, int len) throws IOException {
        // At the end of the stream n is -1, so the loop does nothing and -1 is returned.
        int n = super.read(buf, off, len);
        for (int i = off; i < off + n; i++) {
            buf[i] = clean(buf[i]);
        }
        return n;
    }

    private static char clean(char c) {
        // Line breaks are kept because Properties.load ends each entry at one.
        if (c == '\n' || c == '\r') {
            return c;
        }
        // Printable ASCII passes, and so do letters and digits above '~'. A tab (below space) and
        // a no-break space (above '~' and not a letter) both become spaces.
        return (c < ' ' || (c > '~' && !Character.isLetterOrDigit(c))) ? ' ' : c;
    }
}
