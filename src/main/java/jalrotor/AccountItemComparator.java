package jalrotor;

import java.util.Comparator;

/**
 * Orders account items by tag (accounts first, as the tags are declared), then by their text,
 * ignoring case.
 */
class AccountItemComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        AccountItem a = (AccountItem) o1;
        AccountItem b = (AccountItem) o2;
        // Tag order decides first; the text only breaks ties.
        int byTag = a.getTag().compareTo(b.getTag());
        // Text differing only in case compares as 0, so such items keep no set order.
        return byTag != 0 ? byTag : a.toString().compareToIgnoreCase(b.toString());
    }
}
