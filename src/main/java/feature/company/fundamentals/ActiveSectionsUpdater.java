/*
 * Applies the sections dialog's choices once the requested active sections arrive. Each expanded
 * entry that is not a group entry is kept. The kept sections are then sorted and passed to the
 * dialog owner's applySections.
 */
package feature.company.fundamentals;

import java.util.Iterator;

import jutils.Log;

class ActiveSectionsUpdater implements ActiveSectionsCallback {
	final SectionsDialog dialog;

	ActiveSectionsUpdater(SectionsDialog dialog) {
		this.dialog = dialog;
	}

	public void onSectionsLoaded(ActiveSections result) {
		ActiveSections sections = new ActiveSections();
		Iterator iterator = dialog.entries.iterator();
		while (iterator.hasNext()) {
			SectionEntry entry = (SectionEntry) iterator.next();

			if (SectionsDialog.isGroupEntry(entry.getSection())) {
				continue;
			}
			if (entry.isExpanded()) {
				// When the loaded result holds a matching section, that instance is used in place
				// of the dialog's copy; otherwise the dialog's own section is kept.
				if (result.containsSection(entry.getSection())) {
					sections.add(result.findSection(entry.getSection()));
				} else {
					sections.add(entry.getSection());
				}
			}
		}

		ActiveSections.sortSections(sections);
		dialog.owner.applySections(sections);
	}

	public void onSectionsError(final String message) {
		Log.error("Error updating Active Sections");
	}

}
