package jsecdef;

import java.awt.Window;

/**
 * A contract the user asks for from a contract menu: the window the menu is shown over, and the
 * callback told the contracts chosen or why there are none.
 */
public class ContractRequest {
    private final Window owner;
    private final ContractCallback callback;

    public ContractRequest(Window owner, ContractCallback callback) {
        // Both the owner and the callback are fixed for the life of the request.
        this.owner = owner;
        this.callback = callback;
    }

    public Window getOwner() {
        return owner;
    }

    public ContractCallback getCallback() {
        return callback;
    }
}
