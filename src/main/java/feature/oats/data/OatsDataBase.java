package feature.oats.data;

import java.util.List;

import feature.oats.dialog.OatsDialog;

/**
 * The data of an OATS report as its source holds it: the report's parts, and the dialog they
 * are shown in, named by the source's tag.
 */
public class OatsDataBase {
	private final MemberSource members;
	private final TaggedDialogSource source;

	OatsDataBase(MemberSource members, TaggedDialogSource source) {
		this.members = members;
		this.source = source;
	}

	/** the report's parts as they stand now */
	public List getMembers() {
		// Asked anew on each call, so two calls may differ.
		return members.fetchMembers();
	}

	/** the name of the data: the tag's text */
	public String getTitle() {
		return source.getTag().getText();
	}

	public OatsDialog getDialog() {
		// The dialog is the source's; none is made here.
		return source.getDialog();
	}
}
