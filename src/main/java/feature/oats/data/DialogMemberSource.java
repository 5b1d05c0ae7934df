/*
 * Supplies the member list by asking the given dialog for its members on every fetch.
 */
package feature.oats.data;

import feature.oats.dialog.OatsDialog;

import java.util.List;

class DialogMemberSource implements MemberSource {
	final OatsDialog owner;

	DialogMemberSource(OatsDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public List fetchMembers() {
		return this.owner.getMembers();
	}
}
