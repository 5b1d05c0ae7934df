package obtator.jutils;

/**
 * Work run on a named task.
 */
public interface Job {
    /**
     * context is the task the job runs on, which gives its name.
     */
    void execute(JobContext context);
}
