package jclient;

/**
 * An entry of the settings dialog, shown in the mode it requires.
 */
public interface SettingsItem {
   String getName();

   String getDescription();

   /**
    * The application mode the entry is shown in.
    */
   ApplicationMode requiredMode();

   boolean isVisible();
}
