package jalrorio;

import jsecdef.SecDef;

/**
 * Told of the answer to a SecDefRequest: the definition, or that there is none.
 */
public interface SecDefHandler {
    void process(SecDef secDef, ApplicationInfo applicationInfo);

    /**
     * SecDefRequest calls this instead of process, never both for one answer.
     */
    void rejected();
}
