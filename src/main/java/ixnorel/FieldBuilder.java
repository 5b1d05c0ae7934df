package ixnorel;

/**
 * Writes a request for the log: its class name, then each field as name=value.
 */
class FieldBuilder {
    private final StringBuilder text = new StringBuilder();

    FieldBuilder(MessageHandler request) {
        // The id written is the message type, e.g. "IndexTooltipEntity id=7 strike=50.0".
        text.append(request.getClass().getSimpleName()).append(" id=").append(request.getMessageType());
    }

    FieldBuilder add(String name, Object value) {
        // A null value is written as the text "null".
        text.append(' ').append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
