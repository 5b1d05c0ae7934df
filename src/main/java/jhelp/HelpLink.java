package jhelp;

/** A link from an action to its topic in the help pages. */
public class HelpLink {
    private final String topicId;

    public HelpLink(String topicId) {
        this.topicId = topicId;
    }

    /** Shows the help window at this link's topic. */
    public void show() {
        // Goes through the shared HelpManager, so every link opens the one help window.
        HelpManager.getInstance().showTopic(topicId);
    }

    /** A "?" button that shows this link's topic. */
    public javax.swing.JButton createButton() {
        javax.swing.JButton button = new javax.swing.JButton("?");
        // Each press opens the topic again and brings that window to the front.
        button.addActionListener(e -> show());
        return button;
    }
}
