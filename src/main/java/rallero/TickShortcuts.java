package rallero;

/** Tick ids that the server assigned to shortcut fields. */
public class TickShortcuts {
    /**
     * The value is 0 until the server assigns an id. It is volatile so readers on other threads
     * see the update.
     */
    private static volatile int greekId;

    public static void setGreekId(int tickId) {
        greekId = tickId;
    }

    public static int getGreekId() {
        return greekId;
    }
}
