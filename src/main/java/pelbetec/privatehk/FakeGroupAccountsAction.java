/*
 * Adds the account ids testAccount_1 through testAccount_10 to the account group named testGroup
 * when the context reports at least one account, and then fires a change notification. Ids already
 * in the group are skipped, so repeated runs add no duplicates. If the group is missing, the
 * target reports that it wasn't found.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jfa.groups.Group;

class FakeGroupAccountsAction extends PrivateHotkeyAction {

    final SimulationMgr simulationMgr;

    FakeGroupAccountsAction(SimulationMgr simulationMgr, String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void execute(ClientContext ctx, Component owner){
        boolean enabled=PrivateHotkeyAction.enabled;
        if(!enabled) {
            if (!ctx.hasAccountGroups()) {
                return;
            }
        }
        int accountCount=ctx.accountGroups().accounts().count();
        if (accountCount > 0) {
            this.getTarget().show("simulate fake group account addition");
            String groupName = "testGroup";
            String accountPrefix="testAccount";
            Group group = ctx.accountGroups().groups().find(groupName);
            if (group != null) {
                int i=1;
                // With the flag clear, each pass handles one id and advances i until it passes 10.
                // With the flag set, the loop breaks on its first pass without adding anything.
                for (; i <= 10;) {
                    String accId = accountPrefix + "_" + i;
                    if(!enabled) {
                        if (!group.getAccounts().contains(accId)) {
                            group.getAccounts().add(accId);
                        }
                        i++;
                    }
                    if(!enabled)
                    continue;
                    break;
                }
                // Fires even if no id was added, and the return keeps the not-found message from
                // showing.
                ctx.accountGroups().fireChanged(false);
                return;
            }
            this.getTarget().show("simulate fake group account addition: " + groupName + " wasn\'t found");
        }
    }
}
