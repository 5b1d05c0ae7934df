package jalrotor;

/**
 * An item of an account display combo: an account selection item (its value and the tag telling
 * what it stands for) as the combo's mouse filter sees it.
 */
class AccountComboItem extends AccountItem {

    AccountComboItem(Object value, MultipleAcctSelectionPanel$AccountComboItemTag tag) {
        super(value, tag);
    }
}
