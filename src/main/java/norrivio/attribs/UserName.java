package norrivio.attribs;

import norrivio.StringAttribute;

import jibtypes.FixTagNames;

import feature.selector.SelectorTypes;

import trader.common.tag.Tag;

/**
 * The name of the user an order is entered by, sent in the order's Username field (553).
 */
public class UserName extends StringAttribute {

    public static final UserName ATTRIBUTE = new UserName();

    public UserName() {
        // 553 is the FIX Username tag; the tag name stays FixTagNames.NONE.
        super(553, FixTagNames.NONE, SelectorTypes.GENERAL, -1, "", new Tag("User_Name"));
    }
}
