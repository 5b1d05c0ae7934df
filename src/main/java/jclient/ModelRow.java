package jclient;

import jalrotor.defaults.AccountSpec;

/**
 * The row of a model of an account in the models tree, keyed by the model's name; the rows of the
 * accounts in the model go below it.
 */
public class ModelRow extends AccountRow {
   public ModelRow( TablePage page, String modelName, boolean fixed, AccountSpec spec) {
      // The model's name serves as both title and key.
      this( page, modelName, modelName, spec);
   }

   /**
    * Lets subclasses give the row a title and key apart from each other.
    */
   protected ModelRow( TablePage page, String title, String key, AccountSpec spec) {
      super( page, title, key, spec);
   }

   public String getModelName() {
      return getSpec().getModelName();
   }
}
