/*
 * Read-only view of execution statistics, starting with whether they are ready.
 */
package talrenex;

public interface ExecutionStats {
  boolean isReady();  
  int getCount();  
  int getIndex();  
  int getSize();  
  double getPrice();  
  double getQuantity();  
  double getValue();  
  char getSymbol();  
}
