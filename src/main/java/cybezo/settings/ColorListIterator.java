/*
 * Iterator over a list of colours that casts each element to AdjustableChartColor and counts down
 * how many elements remain.
 */
package cybezo.settings;

import java.util.Iterator;
import java.util.List;

class ColorListIterator
  implements Iterator {
  private final Iterator delegate;
  private int remaining;
  
  public int getRemaining() {
    return this.remaining;
  }
  
  public ColorListIterator(List colorList) {
    this.delegate = colorList.iterator();
    // remaining starts at the list size and drops by one on each next, so a three-element list
    // reads 3, 2, 1, 0.
    this.remaining = colorList.size();
  }
  
  public boolean hasNext() {
    return this.delegate.hasNext();
  }
  
  public Object next() {
    return nextColor();
  }
  
  public AdjustableChartColor nextColor() {
    // The count is lowered before the cast, so a non-colour element throws ClassCastException with
    // remaining already reduced.
    this.remaining--;
    return (AdjustableChartColor)this.delegate.next();
  }
  
  public void remove() {
    throw new UnsupportedOperationException();
  }
}
