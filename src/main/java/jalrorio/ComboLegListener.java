package jalrorio;

import jsecdef.SecDef;

/**
 * Hears the legs of a combo as their definitions are found.
 */
public interface ComboLegListener {
    /**
     * ComboLegLoader calls this only for legs whose lookup found a contract.
     */
    void onLegResolved(SecDef definition, ComboLeg leg);
}
