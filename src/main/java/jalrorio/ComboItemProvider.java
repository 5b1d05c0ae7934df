/*
 * Contract for an item that supplies a key, a display label and a description, and can be reset.
 */
package jalrorio;

public interface ComboItemProvider {
   public String getKey();

   public String getLabel();

   public String getDescription();

   public void onReset();
}
