package obtator.veldaren.effect;

import java.awt.Component;
import java.awt.Graphics;

/**
 * A painting laid over a component after it has drawn itself, such as the highlight of the button
 * under the mouse.
 */
public abstract class EffectBase {
   /**
    * Called after the component has painted, so this draws on top.
    */
   public abstract void paintEffect( Graphics g, Component c);
}
