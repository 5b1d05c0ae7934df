package feature.configure.data_holders;

import java.util.List;

/**
 * A list that takes configured items.
 */
public interface ItemsHolder {
    /**
     * Takes the whole list in one call; what the result means is up to each holder.
     */
    boolean addItems(List items);
}
