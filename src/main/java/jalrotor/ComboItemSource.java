/*
 * Supplies the entries for a combo box; AccountComboItemList implements it.
 */
package jalrotor;

import java.util.List;

public interface ComboItemSource {
    List items();
}
