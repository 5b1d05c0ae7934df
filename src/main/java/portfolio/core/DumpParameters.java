/*
 * Normalizes a map of dump settings into tag-keyed parameters and carries an integer flag plus a
 * separate set of optional values assigned through setters. The constructor maps legacy names such
 * as dumpDate onto DefaultLocationTag keys and guarantees a dump-time entry. getParam reads that
 * map, while hasAnyValue and isFlagged look only at the setter fields and the flag.
 */
package portfolio.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jutils.Log;
import trader.common.tag.DefaultLocationTag;

public class DumpParameters {
  
  public static final int TAG_NONE = -1;
  public static final int TAG_SECOND = -2;
  public static final int TAG_THIRD = -3;  
  private final Map params;
  private final String[] keys1;
  private final int flags;
  
  private String dumpDate;
  private String products;
  private String markets;
  private String dumpTimeStr;
  private String extra1;
  private String extra2;
  
  public DumpParameters(Map p, int t) {
    // Fixed tag order returned by getTags: products, markets, dump date, dump time; callers get
    // this same array, not a copy.
    keys1 = new String[4];
    keys1[0] = DefaultLocationTag.PRODUCTS.getKey();
    keys1[1] = DefaultLocationTag.MARKETS.getKey();     
    keys1[2] = DefaultLocationTag.DUMP_DATE.getKey();
    keys1[3] = DefaultLocationTag.DUMP_TIME.getKey();
    
    params = new HashMap();
    // Keys and values must be Strings or the casts throw; unrecognised keys are kept unchanged. If
    // both a legacy name and its tag key are present, whichever the HashMap iterates last wins.
    for (Iterator iter = p.entrySet().iterator(); iter.hasNext();) {
      Map.Entry e = (Map.Entry)iter.next();
      String key = (String)e.getKey();
      String value = (String)e.getValue();
      if ("dumpDate".equals(key)) {
        key = DefaultLocationTag.DUMP_DATE.getKey();
      } else if ("products".equals(key)) {
        key = DefaultLocationTag.PRODUCTS.getKey();
      } else if ("markets".equals(key)) {
        key = DefaultLocationTag.MARKETS.getKey();
      } else if ("dumpTimeStr".equals(key)) {
        key = DefaultLocationTag.DUMP_TIME.getKey();
        // The value is trimmed, so it must not be null; blank becomes the default dump-time key
        // and 162000 becomes the close dump-time key, while other values pass through.
        value = value.trim();
        if (Log.isEmpty(value)) {
          value = DefaultLocationTag.DEFAULT_DUMP_TIME.getKey();
        } else if ("162000".equals(value)) {
          value = DefaultLocationTag.CLOSE_DUMP_TIME.getKey();
        }
      }
      params.put(key, value);
    }

    // Without any dumpTimeStr or dump-time entry the default is filled in, so the map always holds
    // a dump-time entry.
    if (!params.containsKey(DefaultLocationTag.DUMP_TIME.getKey())) {
      params.put(DefaultLocationTag.DUMP_TIME.getKey(), DefaultLocationTag.DEFAULT_DUMP_TIME.getKey());
    }
    
    flags = t;
  }
  
  public String getParam(String key) {
    return (String)params.get(key);
  }
  
  public int getFlags() {
    return flags;
  }
  
  public boolean isFlagged() {
    // True when flags differs from 200 or any setter value is non-null; the constructor's map
    // plays no part.
    return (flags != 200 || hasAnyValue()) ? true : false;
  }
  
  public String[] getTags() {
    return keys1;
  }
  
  public boolean hasAnyValue() {
    if (dumpDate != null) {
      return true;
    }
    if (products != null) {
      return true;
    }
    if (markets != null) {
      return true;
    }
    if (dumpTimeStr != null) {
      return true;
    }
    if (extra1 != null) {
      return true;
    }
    if (extra2 != null) {
      return true;
    }
    return false;
  }
  
  
  public String getDumpDate() {
    return dumpDate;
  }
  public String getProducts() {
    return products;
  }
  public String getMarkets() {
    return markets;
  }
  public String getDumpTimeStr() {
    return dumpTimeStr;
  }
  public String getExtra1() {
    return extra1;
  }
  public String getExtra2() {
    return extra2;
  }

  public void setDumpDate(String _dumpDate) {
    dumpDate = _dumpDate;
  }

  public void setProducts(String _products) {
    products = _products;
  }

  public void setMarkets(String _markets) {
    markets = _markets;
  }

  public void setDumpTimeStr(String _dumpTimeStr) {
    dumpTimeStr = _dumpTimeStr;
  }

  public void setExtra1(String _extra1) {
    extra1 = _extra1;
  }

  public void setExtra2(String _extra2) {
    extra2 = _extra2;
  }

  
  
}
