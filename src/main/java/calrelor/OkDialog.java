/*
 * Map-list dialog bound to a settings panel. Its onOk override is empty, so pressing OK takes no
 * action in this class.
 */
package calrelor;

import ixnorel.MapListDialog;

import jfa.MapListModel;

class OkDialog extends MapListDialog {
    final SettingsPanel panel;
    OkDialog(SettingsPanel p, MapListModel model) {
    	super( model);
        this.panel = p;
    }

	@Override
	public void onOk() {
	}
}
