/*
 * Formatter that returns value.toString(), so a null value throws NullPointerException. The
 * constructor that takes a comparator ignores it.
 */
package jalrotor;

final class StringifyFunction implements ObjectFormatter {
    private StringifyFunction() {
    }

    public String format(Object value) {
        return value.toString();
    }

    StringifyFunction(GroupNameComparator comparator) {
        this();
    }
}
