package jclient;

import java.util.EnumMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import jconnection.service.ServiceType;

/**
 * The routing tables of the data services: for each service type, the farm each exchange (or
 * service key) is routed to, as lines of key=farm.
 */
public class RoutingConfig {
   /**
    * Each service type has its own TreeMap, so export lists keys in sorted order.
    */
   private final Map<ServiceType, Map<String, String>> tables = new EnumMap<ServiceType, Map<String, String>>( ServiceType.class);

   /** the farm the key is routed to for the service type; null when the table has none */
   public synchronized String getFarm( ServiceType type, String key) {
      Map<String, String> table = tables.get( type);
      return table == null ? null : table.get( key);
   }

   /** Replaces the service type's table by the key=farm lines of the text. */
   public synchronized void load( String text, ServiceType type) {
      // A load replaces the table and never merges: keys absent from the text are gone afterwards.
      // An empty text leaves an empty table.
      Map<String, String> table = new TreeMap<String, String>();
      // Both \r and \n split lines, and StringTokenizer skips the empty tokens that \r\n and blank
      // lines leave.
      for( StringTokenizer st = new StringTokenizer( text, "\r\n"); st.hasMoreTokens();) {
         String line = st.nextToken().trim();
         int eq = line.indexOf( '=');
         // eq > 0 drops lines with no '=' and lines with an empty key. The trim comes first, so
         // indented '#' lines are comments too.
         if( eq > 0 && !line.startsWith( "#")) {
            // Only the first '=' splits, so "a = b=c" gives key "a" and farm "b=c". A later line
            // with the same key wins.
            table.put( line.substring( 0, eq).trim(), line.substring( eq + 1).trim());
         }
      }
      tables.put( type, table);
   }

   /** the service type's table as key=farm lines */
   public synchronized String export( ServiceType type) {
      StringBuilder sb = new StringBuilder();
      Map<String, String> table = tables.get( type);
      if( table != null) {
         for( Map.Entry<String, String> e : table.entrySet()) {
            sb.append( e.getKey()).append( '=').append( e.getValue()).append( '\n');
         }
      }
      return sb.toString();
   }
}
