package trader.action;

import javax.swing.JButton;

import feature.messages.MessageType;

/**
 * An action that deals with an error message a window shows, offered as a button beside the
 * message; its tooltip says what it does, its message type names the error.
 */
public abstract class ErrorAction extends ButtonAction {
    private final MessageType messageType;
    private JButton button;

    protected ErrorAction(String text, MessageType messageType) {
        putValue(NAME, text);
        // The same text serves as the button's label and as its tooltip.
        putValue(SHORT_DESCRIPTION, text);
        this.messageType = messageType;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    /** The action's button, made on first use */
    public JButton getButton() {
        // Made once and kept, so every caller gets the same button.
        if (button == null) {
            button = createButton();
        }
        return button;
    }
}
