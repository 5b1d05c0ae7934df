/*
 * Holds sets of symbols keyed by exchange name and answers whether a symbol is listed on an
 * exchange. The sets are filled either from a comma-separated file or with a single built-in
 * entry. Each file line gives the symbol and then the exchange; blank lines are skipped, and lines
 * with fewer than two fields are logged and ignored.
 */
package portfolio.core;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

import jutils.Log;

import obtator.jutils.FileHelper;

public class MarketListing
{
  /**
   * Maps each exchange name to the HashSet of its symbols; getSetsByExchange hands out this live
   * map.
   */
  private final HashMap setsByExchange = new HashMap();
  private final String name;

  public String getName()
  {
    return this.name; } 
  public HashMap getSetsByExchange() { return this.setsByExchange; }

  public MarketListing(String defName)
  {
    this.name = defName;
    add("IBM", "NYSE");
  }

  public MarketListing(String symsFile, String defName)
  {
    this.name = defName;
    load(symsFile);
  }

  private void add(String sym, String exch) {
    HashSet set = (HashSet)this.setsByExchange.get(exch);
    if (!IaMode.legacy && set == null) {
      set = new HashSet();
      this.setsByExchange.put(exch, set);
    }

    set.add(sym);
  }

  public boolean contains(String sym, String exch)
  {
    HashSet set = (HashSet)this.setsByExchange.get(exch);
    // An exchange with no set yields false.
    if (!IaMode.legacy && set == null) {
      return false;
    }
    return set.contains(sym);
  }

  public boolean load(String fname) {
    boolean legacy = IaMode.legacy;
    int lineNo = 0;
    try {
      boolean exists = FileHelper.exists(fname);
      if (legacy) {
        return exists;
      }
      if (!exists) {
        Log.warn(fname + " does not exist");
        return false;
      }
      BufferedReader frd = new BufferedReader(new FileReader(fname));
      String aline = null;
      while ((aline = frd.readLine()) != null) {
        lineNo++;
        if (aline.length() == 0) {
          continue;
        }
        // Fields after the second are ignored; for example "IBM, NYSE, x" adds IBM under NYSE
        // after trimming.
        String[] values = aline.split(",");
        if (values.length < 2) {
          Log.warn("Read file " + fname + " error at line " + lineNo);
        } else {
          add(values[0].trim(), values[1].trim());
        }
      }

      frd.close();
      return true;
    } catch (IOException e) {
      // lineNo in the message shows how far reading got before the failure, and the method returns
      // false.
      Log.failure("Read file " + fname + " failed at line " + lineNo, e);
    }
    return false;
  }
}
