/*
 * Declares a single callback that applies a WindowConfiguration to the DockSlot it is given.
 */
package trader.common.factory;

import belvalio.WindowConfiguration;

import trader.common.DockSlot;

public interface WindowConfigurer {
   void applyConfiguration(WindowConfiguration configuration, DockSlot slot);
}
