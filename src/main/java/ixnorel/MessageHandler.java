package ixnorel;

import java.io.IOException;
import java.util.Vector;

/**
 * One request of an API client. The binary form is read by readFields (the text form by
 * parseFields), then validate checks it and process carries it out; a failure of either goes back
 * to the client as an error under the request's id.
 */
public abstract class MessageHandler {
    protected final ApiContext connection;
    /** the version of the message, the first field after its id */
    private int status;
    /** the id of the request */
    private int messageType;

    protected MessageHandler(ApiContext connection) {
        this.connection = connection;
    }

    protected abstract void parseFields(int version, String first, String second, String third) throws Exception;

    protected abstract void readFields(InputReader reader) throws Exception;

    protected abstract Vector buildParams();

    protected abstract void validate() throws ValidationException;

    protected abstract void process() throws RequestException;

    /** the request's fields for the log */
    protected String describe() {
        return new FieldBuilder(this).toString();
    }

    /** reads the request from the client's stream, then checks and carries it out */
    public void handle(InputReader reader) throws IOException {
        try {
            readFields(reader);
            validate();
            process();
        } catch (IOException e) {
            throw e;
        } catch (ValidationException e) {
            connection.sendError(getMessageType(), e.getError());
        } catch (RequestException e) {
            connection.sendError(getMessageType(), e.getError());
        } catch (Exception e) {
            connection.sendError(getMessageType(), CodeMsgPair.ofMessage(0, String.valueOf(e.getMessage())));
        }
    }

    protected void logLine(String text, int level) {
        connection.log(text + " " + describe(), level);
    }

    protected int readInt(InputReader reader) throws IOException {
        String field = ClientConnection.readField(reader).trim();
        return field.isEmpty() ? 0 : Integer.parseInt(field);
    }

    protected String readString(InputReader reader) throws IOException {
        return ClientConnection.readField(reader);
    }

    protected String readUpperString(InputReader reader) throws IOException {
        return readString(reader).toUpperCase();
    }

    public int getStatus() {
        return status;
    }

    protected void setStatus(int status) {
        this.status = status;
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
}
