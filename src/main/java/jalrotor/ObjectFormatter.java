/*
 * Strategy for turning an arbitrary object into display text.
 */
package jalrotor;

public interface ObjectFormatter 
{
	String format( Object o);
}
