package jalrorio;

import java.util.ArrayList;

/**
 * The legs of a combo contract, in the order of its definition.
 */
public class ComboLegList extends ArrayList<ComboLeg> {

    public ComboLeg getLeg(int index) {
        return get(index);
    }

    public ComboLeg getFirstLeg() {
        return isEmpty() ? null : get(0);
    }

    public int getLegCount() {
        return size();
    }
}
