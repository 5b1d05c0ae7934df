package feature.oats.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import feature.oats.enums.TimeInForceOats;

import jutils.Log;

/**
 * Checks the details of a part's order fields once they are in: a good-till-date expire date is a
 * yyyyMMdd day, a good-till-time expire time an HH:mm:ss time.
 */
class ExpiryDetailsCheck {
    private final SubmitOrModifyFields fields;

    ExpiryDetailsCheck(SubmitOrModifyFields fields) {
        this.fields = fields;
    }

    boolean validate() {
        if (fields.getTimeInForce() == TimeInForceOats.GOOD_TILL_DATE) {
            return parses(fields.getExpireDate(), "yyyyMMdd");
        }
        if (fields.getTimeInForce() == TimeInForceOats.GOOD_TILL_TIME) {
            return parses(fields.getExpireTime(), "HH:mm:ss");
        }
        // Other times in force carry no expiry, so they always pass.
        return true;
    }

    private static boolean parses(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Strict parsing rejects values such as month 13 or hour 25 instead of rolling them into
        // another day.
        format.setLenient(false);
        try {
            format.parse(Log.notNull(text).trim());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
