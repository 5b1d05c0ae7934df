package trader.common.data.table;

import jclient.Row;

/**
 * A row of a contract table that holds the command typed into it while it is being handled.
 */
public class CommandRow extends Row {
    private String command;

    public String getCommand() {
        return command;
    }

    /** null once the command is handled or refused */
    public void setCommand(String command) {
        // Setting null marks the command as handled or refused.
        this.command = command;
    }
}
