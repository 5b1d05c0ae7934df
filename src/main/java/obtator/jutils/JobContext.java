package obtator.jutils;

/**
 * The task a job runs on.
 */
public class JobContext {
    /**
     * Fixed at construction; nothing rejects null.
     */
    private final String name;

    public JobContext(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
