package jhelp;

/**
 * The links from the program's windows to their topics in the help pages.
 */
public class HelpLinks {
    private HelpLinks() {
    }

    public static HelpLink forTopic(String topicId) {
        // Returns a new link on every call; equal topic ids give separate but equivalent links.
        return new HelpLink(topicId);
    }
}
