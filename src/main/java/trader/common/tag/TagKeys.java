/*
 * Holds one shared TagKeys instance per key string, each created once when the class loads and
 * handed out as a constant; only the key string is passed on to Tag.
 */
package trader.common.tag;

/**
 * Language tags of the table columns: their groups, sort labels and badges.
 */
public class TagKeys extends Tag {
    public static final TagKeys BADGE_TEXT = new TagKeys("Badge_Text");
    public static final TagKeys SORT_LABEL = new TagKeys("Sort");
    public static final TagKeys REVERSE_SORT_LABEL = new TagKeys("Reverse_Sort");
    public static final TagKeys CATEGORY_13 = new TagKeys("Column_Category_13");
    public static final TagKeys CATEGORY_23 = new TagKeys("Column_Category_23");
    public static final TagKeys CATEGORY_24 = new TagKeys("Column_Category_24");
    public static final TagKeys CATEGORY_25 = new TagKeys("Column_Category_25");
    public static final TagKeys CATEGORY_27 = new TagKeys("Column_Category_27");
    public static final TagKeys CATEGORY_28 = new TagKeys("Column_Category_28");
    public static final TagKeys ORDER_CATEGORY_12 = new TagKeys("Order_Column_Category_12");

    /**
     * Public, so other code can make tags for keys not listed above; the name goes straight to
     * Tag's constructor.
     */
    public TagKeys(String name) {
        super(name);
    }
}
