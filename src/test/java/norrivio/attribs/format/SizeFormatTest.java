/*
 * Checks SizeFormat(true): 2000 gives "2K", 3000000 gives "3M", 999 stays as is, negatives keep
 * their sign ("-5K") and Integer.MAX_VALUE gives an empty string.
 */
package norrivio.attribs.format;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SizeFormatTest {

    @Test
    void sizesAbbreviateToThousandsAndMillions() {
        SizeFormat format = new SizeFormat(true);
        assertEquals("2K", format.format(2000));
        assertEquals("3M", format.format(3000000));
        assertEquals("999", format.format(999));
        assertEquals("", format.format(Integer.MAX_VALUE));
        assertEquals("-5K", format.format(-5000));
    }
}
