/*
 * Builds OATS data for a dialog, taking members from that dialog and tagging it with the OATS
 * dialog location tag.
 */
package feature.oats.data;

import feature.oats.dialog.OatsDialog;

import trader.common.tag.DefaultLocationTag;

public class OatsDialogData extends OatsDataBase {
	public OatsDialogData(OatsDialog dialog) {
		super(new DialogMemberSource(dialog), new TaggedDialogSource(
				DefaultLocationTag.oatsDialogTag, dialog));
	}
}
