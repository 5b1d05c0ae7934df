package veldaren;

import ji18n.Language;

import trader.common.tag.Tag;

/**
 * A menu of a window's menu bar titled by its tag, with the mnemonic of the tag's "_Mne" entry.
 */
public class TagMenu extends BaseMenu {
    public TagMenu(Tag tag) {
        super(tag.text());
        String mnemonic = Language.lookup(tag.key() + "_Mne");
        if (mnemonic != null) {
            // Only the first character is used, so the entry must not be empty.
            setMnemonic(mnemonic.charAt(0));
        }
    }
}
