/*
 * Client action that picks an entry by a parsed index, records a view state for the source key,
 * then completes.
 */
package jclient;

public class ParsedIndexAction extends ClientAction {

    private final int index;

    final ActionClient client;

    public ParsedIndexAction(ActionClient client, String indexText) {
        super(client);
        this.client = client;
        // Text that is not a number throws NumberFormatException here, when the action is built.
        index = Integer.parseInt(indexText);
    }

    @Override
    public void execute() {
        // A negative index selects the default entry instead of a listed one.
        ActionClient.setEntry(client, index >= 0
                ? ActionClient.getEntries(client).getEntry(index) : ActionClient.getDefaultEntry(client));
        ActionClient.setState(client, new ViewState(ActionClient.getSource(client).getKey(),
                client.getContext().getStore().get(ActionClient.getSource(client).getKey())));
        complete(1);
    }
}
