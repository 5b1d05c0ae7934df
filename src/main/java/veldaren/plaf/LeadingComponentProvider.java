package veldaren.plaf;

import java.awt.Component;

/**
 * A title-bar content whose leading component the title pane lines up with its own.
 */
public interface LeadingComponentProvider {
    /**
     * The component the title pane lines its own leading component up with.
     */
    Component getLeadingComponent();
}
