package ixnorel;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * One request of an API client. The binary form is read by readFields (the text form by
 * parseFields), then validate checks it and process carries it out; a failure of either goes back
 * to the client as an error under the request's id.
 */
public abstract class MessageHandler {
    /** flow flags the request code checks; they stay 0, the normal path */
    static int flowFlag;
    static int trap;

    protected final ApiContext connection;
    /** the same client, under the name the historical data request gives it */
    protected final ApiContext context;
    /** the same client, under the name the top market data request gives it */
    protected final ApiContext handler;
    /** the version of the message, the first field after its id */
    private int status;
    /** the id of the request */
    private int messageType;

    protected MessageHandler(ApiContext connection) {
        this.connection = connection;
        // All three fields hold the same client, so a request may use whichever name it reads best
        // with.
        this.context = connection;
        this.handler = connection;
    }

    protected abstract void parseFields(int version, String first, String second, String third) throws Exception;

    protected abstract void readFields(InputReader reader) throws Exception;

    protected abstract Vector buildParams();

    protected abstract void validate() throws ValidationException;

    protected abstract void process() throws RequestException;

    /** the session the request runs in: its instruments and account */
    protected RequestSession getContext() {
        // A new session wrapper on each call, over the connection's session.
        return new RequestSession(connection.getSession());
    }

    /** the request's fields for the log */
    protected String describe() {
        return new FieldBuilder(this).toString();
    }

    /** reads the request from the client's stream, then checks and carries it out */
    public void handle(InputReader reader) throws IOException {
        // Order matters: validate sees only fully read fields, and process runs only when validate
        // passed.
        try {
            readFields(reader);
            validate();
            process();
        } catch (IOException e) {
            // Stream failures are rethrown to the caller, not sent to the client as errors.
            throw e;
        } catch (ValidationException e) {
            connection.sendError(getMessageType(), e.getError());
        } catch (RequestException e) {
            connection.sendError(getMessageType(), e.getCodeMsgPair());
        } catch (Exception e) {
            // Any other failure goes back with code 0 and its message; a null message is sent as
            // "null".
            connection.sendError(getMessageType(), CodeMsgPair.ofMessage(0, String.valueOf(e.getMessage())));
        }
    }

    /** sends the client the error under the request's id */
    public void sendTo(CodeMsgPair error) {
        connection.sendError(getMessageType(), error);
    }

    protected void logLine(String text, int level) {
        // Each log line ends with the request's fields, e.g. "Requested option model value.
        // IndexTooltipEntity id=7".
        connection.log(text + " " + describe(), level);
    }

    /** the same as logLine */
    protected void log(String text, int level) {
        logLine(text, level);
    }

    protected int readInt(InputReader reader) throws IOException {
        String field = ClientConnection.readField(reader).trim();
        // An empty field reads as 0; a field like "12x" still throws NumberFormatException.
        return field.isEmpty() ? 0 : Integer.parseInt(field);
    }

    /** the same as readInt */
    protected int readIntValue(InputReader reader) throws IOException {
        return readInt(reader);
    }

    /** a text field, ended by its zero byte: the same as readString */
    protected String readCStr(InputReader reader) throws IOException {
        return readString(reader);
    }

    protected int readIntOrMax(InputReader reader) throws IOException {
        String field = ClientConnection.readField(reader).trim();
        // An empty field reads as Integer.MAX_VALUE, the mark of an unset value; the long and
        // double reads below do the same.
        return field.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(field);
    }

    protected long readLongOrMax(InputReader reader) throws IOException {
        String field = ClientConnection.readField(reader).trim();
        return field.isEmpty() ? Long.MAX_VALUE : Long.parseLong(field);
    }

    protected double readDouble(InputReader reader) throws IOException {
        String field = ClientConnection.readField(reader).trim();
        return field.isEmpty() ? 0 : Double.parseDouble(field);
    }

    protected double readDoubleOrMax(InputReader reader) throws IOException {
        String field = ClientConnection.readField(reader).trim();
        return field.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(field);
    }

    protected boolean readBoolean(InputReader reader) throws IOException {
        return readInt(reader) != 0;
    }

    /** the first character of the field, or 0 for an empty one */
    protected char readChar(InputReader reader) throws IOException {
        // Unlike the numeric reads this is not trimmed: the field " B" gives a space.
        String field = ClientConnection.readField(reader);
        return field.isEmpty() ? 0 : field.charAt(0);
    }

    /** the next token of the text form, trimmed; "" when the tokens have run out */
    protected String nextString(StringTokenizer tokens) {
        return tokens.hasMoreTokens() ? tokens.nextToken().trim() : "";
    }

    protected long nextLong(StringTokenizer tokens) {
        String token = nextString(tokens);
        // A missing or empty token reads as 0.
        return token.isEmpty() ? 0 : Long.parseLong(token);
    }

    protected int nextIntOrMax(StringTokenizer tokens) {
        String token = nextString(tokens);
        return token.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(token);
    }

    protected double nextDoubleOrMax(StringTokenizer tokens) {
        String token = nextString(tokens);
        return token.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(token);
    }

    protected String readString(InputReader reader) throws IOException {
        return ClientConnection.readField(reader);
    }

    protected String readUpperString(InputReader reader) throws IOException {
        // Upper-cased in the default locale.
        return readString(reader).toUpperCase();
    }

    public int getStatus() {
        return status;
    }

    protected void setStatus(int status) {
        this.status = status;
    }

    /** the version of the message: the status under the name the contract requests use */
    public int getVersion() {
        return status;
    }

    protected void setVersion(int version) {
        // Writes the same field as setStatus.
        status = version;
    }

    public int getMessageType() {
        return messageType;
    }

    protected int messageType() {
        return messageType;
    }

    protected void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    // --- the contract fields of a request (ContractRequest)
    /** no character of the text is outside ASCII; an absent text has none */
    protected boolean isAscii(String text) {
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                // Any character above 127 fails, e.g. 'é' (233).
                if (text.charAt(i) > 127) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The request names a contract of a type with option fields by its local symbol: it carries no
     * expiry (six or eight digits) to read.
     */
    protected boolean isSupported(String request, jfix.Contract2 secType) {
        // The digits must stand alone: "AB123456" and a seven-digit run both count as no expiry,
        // while "XYZ 123456" has one.
        return secType.hasExpiry() && !request.matches(".*\\b\\d{6}(\\d{2})?\\b.*");
    }

    /** the same as isSupported */
    protected boolean usesLocalSymbol(String request, jfix.Contract2 secType) {
        return isSupported(request, secType);
    }
}
