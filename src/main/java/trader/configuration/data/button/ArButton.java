package trader.configuration.data.button;

import java.util.ArrayList;

/**
 * The configured buttons of a buttons panel, in order.
 */
public class ArButton extends ArrayList<ConfigurableButton> {
    /**
     * Fixed id for the serialized form, as ArrayList is Serializable.
     */
    private static final long serialVersionUID = 1L;
}
