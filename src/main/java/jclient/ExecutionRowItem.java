package jclient;

/**
 * A tab whose rows are executed with rapid order entry settings.
 */
public interface ExecutionRowItem {
   RowModel getRowModel();

   /** the rows' settings */
   class RowModel {
      private final feature.roe.RoeSettings roeSettings;

      /**
       * The settings are held as given; every row reads them through getRoeSettings.
       */
      public RowModel( feature.roe.RoeSettings roeSettings) {
         this.roeSettings = roeSettings;
      }

      public feature.roe.RoeSettings getRoeSettings() {
         return roeSettings;
      }
   }
}
