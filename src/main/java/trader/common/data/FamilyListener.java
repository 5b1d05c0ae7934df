package trader.common.data;

import java.util.ArrayList;

/**
 * Handed the mutual fund family names once the parser has them.
 */
public interface FamilyListener {
    /**
     * The whole list of family names arrives in one call.
     */
    void onFamilies(ArrayList families);
}
