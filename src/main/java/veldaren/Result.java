package veldaren;

/**
 * A pair of strings: the value to go back to and the pointer to it.
 */
public class Result {
    /**
     * Both values are final and may be null; nothing here checks them.
     */
    private final String back;
    private final String pointer;

    public Result(String back, String pointer) {
        this.back = back;
        this.pointer = pointer;
    }

    public String getBack() {
        return back;
    }

    public String getPointer() {
        return pointer;
    }
}
