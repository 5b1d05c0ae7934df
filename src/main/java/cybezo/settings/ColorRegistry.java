/*
 * Contract for storing and reading a color keyed by an AWT component.
 */
package cybezo.settings;

import java.awt.Color;
import java.awt.Component;

public interface ColorRegistry {

    public abstract void setColor(Component component, Color color);

    public abstract Color getColor(Component component);

}
