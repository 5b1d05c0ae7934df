/*
 * On OK of the dialog it belongs to, enables the stored section kind by its code in the client's
 * section settings and refreshes the sections table so the change shows; cancel does nothing.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.types.SectionKind;

import feature.selector.menu.DialogListener;

import jclient.ClientContext;

class MenuOkListener implements DialogListener {
	final SectionKind type;
	final SectionRowClickListener owner;

	MenuOkListener(SectionRowClickListener owner, SectionKind type) {
		this.owner = owner;
		this.type = type;
	}

	public void onOK() {
		ClientContext.getInstance().getSectionSettings().setEnabled(type.getCode(), true);
		owner.dialog.tableModel.fireTableDataChanged();
	}

	public void onCancel() {
	}

}
