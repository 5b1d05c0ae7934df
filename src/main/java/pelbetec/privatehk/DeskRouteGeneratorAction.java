/*
 * Starts and stops a repeating desk tree update task. When the shared enabled flag is clear, the
 * first execute creates a ThreadMonitor with 10000 ms arguments, running a DeskTreeUpdateTask for
 * this action, and keeps it in the snoozer field. The next execute stops that monitor, resets the
 * counter to 1 and clears the field. buildTestUserQuery extends the online-users query text with
 * tag=value fields sized by the counter. The static accessors let helper classes in the package
 * read that query and read or change the snoozer and the counter.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jfix.FixConstants;

import obtator.jutils.thread.ThreadMonitor;

class DeskRouteGeneratorAction extends PrivateHotkeyAction {

    /**
     * Null while no update task runs; execute treats it as the on/off state.
     */
    private ThreadMonitor snoozer=null;
    /**
     * Sets how many test user field pairs a query gets and how far tag 6743 is bumped. It is reset
     * to 1 when updates stop.
     */
    private int counter=1;
    private final int UPDATES_COUNT=3;
    final SimulationMgr simulationMgr;

    DeskRouteGeneratorAction(SimulationMgr simulationMgr, String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void execute(ClientContext ctx, Component owner){
        boolean enabled=PrivateHotkeyAction.enabled;
        ThreadMonitor snoozer=this.snoozer;
        if(!enabled) {
            if (snoozer == null) {
                this.getTarget().show("Invoking Desk tree updates in 10 sec!");
                this.snoozer = ThreadMonitor.create(10000, 10000, new DeskTreeUpdateTask(this));
                this.snoozer.start();
                if(!enabled)
                return;
            }
            snoozer=this.snoozer;
        }
        // With the flag set, execute skips the start branch and comes straight here to stop.
        snoozer.stop();
        counter=1;
        this.getTarget().show("Desk Tree updates stopped!");
        this.snoozer=null;
    }

    private String buildTestUserQuery(){
        String onlineUsersPartialQuery= this.getContext().services().deskTree().onlineUsers().query().text();

        String queryFixNum="6743";
        // lastIndexOf takes the last occurrence of the text 6743 in the query.
        int loginIndx=onlineUsersPartialQuery.lastIndexOf(String.valueOf(queryFixNum));
        if (loginIndx < 0) {
            // When the tag is absent, the code appends 6743=<counter> and a field separator; for
            // example, counter 2 adds "6743=2" followed by the separator.
            onlineUsersPartialQuery = onlineUsersPartialQuery + (queryFixNum) + "=" + counter + FixConstants.FIELD_SEPARATOR;
        } else {
            // bump the existing 6743 value by the current counter
            String fidsString_1 = onlineUsersPartialQuery.substring(loginIndx);
            String queryHead = onlineUsersPartialQuery.substring(0, loginIndx);
            // Reads the number between the first '=' and the first field separator after the tag.
            // A non-numeric value makes parseInt throw.
            int testNoFrom = Integer.parseInt(fidsString_1.substring(fidsString_1.indexOf('=') + 1, fidsString_1.indexOf(String.valueOf(FixConstants.FIELD_SEPARATOR))));
            // Example: an existing 6743=5 with counter 2 becomes 6743=7 through replaceFirst
            // below.
            int testNoTo = testNoFrom + counter;
            onlineUsersPartialQuery = queryHead + fidsString_1.replaceFirst("" + queryFixNum + "=" + testNoFrom + FixConstants.FIELD_SEPARATOR, queryFixNum + "=" + testNoTo + FixConstants.FIELD_SEPARATOR);
        }


        // Appends counter pairs of 6744 and 6745 fields, all carrying the same counter number. For
        // example, counter 2 adds testUser2 and TestUser2 twice.
        for (int userNo=0;userNo<counter;userNo++){
            String withUserId = onlineUsersPartialQuery + "6744=testUser" + counter + FixConstants.FIELD_SEPARATOR;
            onlineUsersPartialQuery = withUserId + "6745=TestUser" + counter + FixConstants.FIELD_SEPARATOR;
        }
        return onlineUsersPartialQuery;
    }

    // static accessors for helper classes of this package
    static String queryFor(DeskRouteGeneratorAction action) {
        return action.buildTestUserQuery();
    }

    static ClientContext clientContext() {
        return getContext();
    }

    static int incrementCounter(DeskRouteGeneratorAction action) {
        // Post-increment returns the old value: a counter of 1 returns 1 and leaves 2 stored.
        return action.counter++;
    }

    static int counterOf(DeskRouteGeneratorAction action) {
        return action.counter;
    }

    static ThreadMonitor snoozerOf(DeskRouteGeneratorAction action) {
        return action.snoozer;
    }

    static ThreadMonitor setSnoozer(DeskRouteGeneratorAction action, ThreadMonitor snoozer) {
        action.snoozer = snoozer;
        return snoozer;
    }

    static int setCounter(DeskRouteGeneratorAction action, int counter) {
        action.counter = counter;
        return counter;
    }
}
