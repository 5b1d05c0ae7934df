package jcolumn;

/** A category whose name is a tag key rather than a literal. */
class TaggedCategory extends ColumnCategory {
	TaggedCategory(int viewId, String tagKey) {
		// The tag key is passed to the superclass in place of the name.
		super(viewId, tagKey);
	}
}
