package jclient;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import ji18n.Language;

import jutils.Log;

/**
 * The notices the session shows at its start: the settings last used, and the new features.
 */
public class SessionDialogs {
   /**
    * Per instance: a new SessionDialogs shows each notice again.
    */
   private boolean lastUsedShown;
   private boolean newFeaturesShown;

   /** Lists the settings files, the last used first; once a session unless always is set. */
   public void showLastUsed( boolean onlyOnce) {
      if( onlyOnce && lastUsedShown) {
         return;
      }
      // Set before the listing is built, so a later onlyOnce call returns even if this one throws.
      lastUsedShown = true;
      File[] files = belvalio.Settings.listFiles( ClientContext.getInstance());
      // A null listing shows as an empty list. The clone keeps the sort from reordering the array
      // the settings returned.
      files = files == null ? new File[ 0] : files.clone();
      // Newest modification time first; files with equal times keep the listing's order, as object
      // sorts are stable.
      Arrays.sort( files, Comparator.comparingLong( File::lastModified).reversed());
      StringBuilder text = new StringBuilder( "Last used settings:");
      for( File f : files) {
         text.append( '\n').append( f.getName());
      }
      Log.showInfo( ClientContext.getMainFrame(), text.toString());
   }

   /** Shows what this version brings; once a session unless always is set. */
   public void showNewFeatures( boolean onlyOnce) {
      if( onlyOnce && newFeaturesShown) {
         return;
      }
      newFeaturesShown = true;
      Log.showInfo( ClientContext.getMainFrame(), Language.getString( "New_Features"));
   }
}
