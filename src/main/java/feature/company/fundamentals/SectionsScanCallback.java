/*
 * Applies a similar-products scan to an existing sections list and publishes it. On success,
 * similar-products sections are expanded only when a scan with the same name has results. A
 * default section is inserted once, as recorded in the settings. The list is then stored in the
 * owner, announced and passed to the listener, and the owner's update target is registered. On
 * error, similar-products sections are collapsed and the list is published without registering.
 */
package feature.company.fundamentals;

import java.util.Iterator;
import java.util.ListIterator;

import scanner.similarproducts.SimilarProductsCallback;
import scanner.similarproducts.SimilarProductsScan;
import scanner.similarproducts.SimilarProductsScanList;

import trader.common.tag.DefaultLocationTag;

class SectionsScanCallback implements SimilarProductsCallback {
  final ActiveSections sections;

  final ActiveSectionsCallback listener;

  final SectionsManager owner;

  SectionsScanCallback(final SectionsManager owner, final ActiveSections sections, final ActiveSectionsCallback listener) {
    super();
    this.owner = owner;
    this.sections = sections;
    this.listener = listener;
  }

  public void onSuccess(final SimilarProductsScanList list) {
    // update existing similar products sections with found similar products
    for (Iterator iter = this.sections.iterator(); iter.hasNext();) {
      ISection section = (ISection) iter.next();

      // Every section is collapsed first, so a section expands only when a matching scan has
      // results.
      section.collapse();

      if (section.getType().getSectionType() == SectionType.SIMILAR_PRODUCTS) {
        for (Iterator iter2 = list.iterator(); iter2.hasNext();) {
          final SimilarProductsScan element = (SimilarProductsScan) iter2.next();

          // Names must equal the title exactly; if several scans share a name, the last one in the
          // list decides.
          boolean found = element.getName().equals(section.getTitle());

          if (found) {
            section.setExpanded(element.hasResults());
          }
        }
      }
    }

    // insert the default section once, ahead of the first similar products section
    if (!SectionsManager.getApp().getSettings().getFundamentals().isDefaultSectionAdded()) {
      Section section = new Section(DefaultLocationTag.DEFAULT_SECTION);
      section.collapse();
      boolean added = false;

      for (ListIterator iter = this.sections.listIterator(); iter.hasNext();) {
        final ISection element = (ISection) iter.next();

        final SectionType type = element.getType().getSectionType();
        if (type == SectionType.SIMILAR_PRODUCTS) {
          // Stepping back one place makes add insert before the similar-products element: [A, SP1,
          // SP2] becomes [A, D, SP1, SP2].
          iter.previous();

          iter.add(section);
          added = true;
          break;
        }
      }

      // With no similar-products section present, the default section is appended at the end.
      if (!added) {
        this.sections.add(section);
      }

      // Setting the flag in the settings keeps later scans from inserting the default section
      // again.
      SectionsManager.getApp().getSettings().getFundamentals().setDefaultSectionAdded(true);
    }

    SectionsManager.setSections(this.owner, this.sections);
    SectionsManager.fireSectionsChanged(this.owner);
    this.listener.onSectionsLoaded(SectionsManager.getSections(this.owner));
    SectionsManager.getApp().getServices().getSimilarProducts().register(SectionsManager.getUpdateTarget(this.owner));
  }

  public void onError(final String e) {
    for (Iterator iter = this.sections.iterator(); iter.hasNext();) {
      final ISection element = (ISection) iter.next();

      // collapse similar products sections
      if (element.getType().getSectionType() == SectionType.SIMILAR_PRODUCTS) {
        element.setExpanded(false);
      }
    }

    SectionsManager.setSections(this.owner, this.sections);
    SectionsManager.fireSectionsChanged(this.owner);
    this.listener.onSectionsLoaded(SectionsManager.getSections(this.owner));
  }
}
