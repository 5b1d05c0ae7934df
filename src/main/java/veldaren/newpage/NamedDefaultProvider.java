/*
 * Gives the named-defaults feature access to a page's default key, its defaults editor and a
 * validity check, all taken from the owning host. No order-default link is provided.
 */
package veldaren.newpage;

import feature.namedef.NamedDefaults;

import jclient.TablePage;

import jcolumn.namedef.NamedDefaultSource;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefaultLink;

class NamedDefaultProvider implements NamedDefaultSource {
    public OrderDefaultLink getOrderDefaultLink() {
        return null;
    }
    public NamedDefaultKey getNamedDefaultKey() {
        return NewPageHost.getSettings(owner).getDefaultKey();
    }
    public void editDefaults() {
        NamedDefaults.edit(NewPageHost.getSettings(owner));
    }
    /**
     * The result is the host's row filter check. With modeFlag at zero, a missing row filter
     * counts as true.
     */
    public boolean check() {
        int newLayoutFlag = NewPageHost.modeFlag;
        TablePage rowFilter = NewPageHost.getRowFilter(owner);
        if (newLayoutFlag == 0) {
            if (rowFilter == null) {
                return true;
            }
            rowFilter = NewPageHost.getRowFilter(owner);
        }
        boolean error = rowFilter.check();
        if (newLayoutFlag != 0) {
            return error;
        }
        if (error) {
            return true;
        }
        return false;
    }
    final NewPageHost owner;
    NamedDefaultProvider(NewPageHost owner) {
        this.owner = owner;
    }
}
