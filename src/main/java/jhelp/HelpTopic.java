package jhelp;

/**
 * The help topics tools link to; the id names the topic's page in the help contents.
 */
public enum HelpTopic {
    YIELD_OPTIMIZER("yield_optimizer");

    private final String id;

    HelpTopic(String id) {
        // getId gives this text as the topic, not the constant's name.
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
