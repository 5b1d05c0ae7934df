package obtator.belvalio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import obtator.jutils.Diagnostics;

/**
 * Settings kept in an ini file: "[Section]" lines, then "key=value" lines.
 */
public class SettingsStore {

   /**
    * Created and loaded once, under the class lock in current().
    */
   private static SettingsStore current;

   private final Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();
   private File file;

   /**
    * The settings file (settings.ini in the directory set by "obtator.settings.dir", else
    * ~/.obtator).
    */
   public static File getDefaultFile() {
      // With no property and a home of /home/u, this is /home/u/.obtator/settings.ini.
      String dir = System.getProperty( "obtator.settings.dir", new File( System.getProperty( "user.home"), ".obtator").getPath());
      return new File( dir, "settings.ini");
   }

   /**
    * The store of the default file, loaded on first use.
    */
   public static synchronized SettingsStore current() {
      if( current == null) {
         current = new SettingsStore();
         // The load runs inside the lock, so no caller sees the store before it is filled.
         current.load( getDefaultFile());
      }
      return current;
   }

   /**
    * Sets the value in the default store and saves it at once.
    */
   public static void record( String section, String key, String value) {
      SettingsStore s = current();
      s.set( section, key, value);
      s.save();
   }

   public synchronized String get( String section, String key) {
      Map<String, String> values = sections.get( section);
      return values == null ? null : values.get( key);
   }

   public synchronized void set( String section, String key, String value) {
      Map<String, String> values = sections.get( section);
      if( values == null) {
         values = new LinkedHashMap<String, String>();
         sections.put( section, values);
      }
      values.put( key, value);
   }

   /**
    * A missing file leaves the store empty; it is written there on save.
    */
   public synchronized void load( File f) {
      // The file is kept even when absent, so save writes it there. Any earlier content is
      // dropped.
      file = f;
      sections.clear();
      if( !f.exists()) {
         return;
      }
      // Key lines before the first section header go to the section named "".
      String section = "";
      try( BufferedReader in = new BufferedReader( new FileReader( f))) {
         for( String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if( line.startsWith( "[") && line.endsWith( "]")) {
               section = line.substring( 1, line.length() - 1);
            } else if( line.indexOf( '=') > 0 && !line.startsWith( ";")) {
               int eq = line.indexOf( '=');
               set( section, line.substring( 0, eq).trim(), line.substring( eq + 1).trim());
            }
         }
      } catch( IOException e) {
         // A read error keeps the entries read before it.
         Diagnostics.warn( "Cannot read settings " + f + ": " + e);
      }
   }

   public synchronized void save() {
      // There is nothing to write before a load has set the file.
      if( file == null) {
         return;
      }
      if( file.getParentFile() != null) {
         // Creates the settings directory on the first save.
         file.getParentFile().mkdirs();
      }
      try( PrintWriter out = new PrintWriter( new FileWriter( file))) {
         for( Map.Entry<String, Map<String, String>> s : sections.entrySet()) {
            out.println( "[" + s.getKey() + "]");
            for( Map.Entry<String, String> e : s.getValue().entrySet()) {
               out.println( e.getKey() + "=" + e.getValue());
            }
            // A blank line separates sections, and load skips it.
            out.println();
         }
      } catch( IOException e) {
         Diagnostics.warn( "Cannot write settings " + file + ": " + e);
      }
   }

   /**
    * The value as a boolean ("true" in any case); def when the key is not set.
    */
   public synchronized boolean getBoolean( String section, String key, boolean def) {
      String value = get( section, key);
      // "yes" or "1" give false.
      return value == null ? def : Boolean.parseBoolean( value.trim());
   }

   /** The colour scheme the program runs with ("obtator.theme"), for example "dark" or "light-compact" */
   public static String getColorScheme( SettingsStore store) {
      return System.getProperty( "obtator.theme", "dark");
   }

   /** The value as a whole number; def when the key is not set or is no number */
   public synchronized int getInt( String section, String key, int def) {
      // As in IntSetting: " 7 " gives 7, and "x" gives def.
      String value = get( section, key);
      try {
         return value == null ? def : Integer.parseInt( value.trim());
      } catch( NumberFormatException e) {
         return def;
      }
   }
}
