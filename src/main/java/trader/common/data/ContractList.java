/*
 * Holds the exchange entries of a contract as ExchangeSpec items parsed from a semicolon-separated
 * string, and answers routing questions about them. The parsing constructor drops tokens that fail
 * to parse or are excluded, and puts DEFAULT_ENTRY first when any entry concerns ISE.
 * matchesSecurity and findSmartRoute scan in list order through exchangeMatches, which treats
 * SMART and BEST as equal. filterBy builds a new list from exchange names and restriction flags.
 */
package trader.common.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import jclient.Instrument2;

import jalrorio.ComboSupport;

import jfix.Contract2;

import jsecdef.SecDef;

import jutils.Log;

public class ContractList extends ArrayList {
   public ContractList() {
   }

   /**
    * A null string gives an empty list. Each ';'-separated token is parsed on its own, so a bad
    * token loses only that entry. Example: null becomes "", which yields no tokens, an empty list
    * and no ISE default.
    */
   public ContractList(String data) {
      boolean mode = TableTransferHandler.mode;
      String text = data;
      if(!mode) {
         if(text == null) {
            text = "";
            data = text;
         }
      } else {
         data = text;
      }

      StringTokenizer tokens = new StringTokenizer(data, ";");

      while(tokens.hasMoreTokens()) {
         ExchangeSpec spec = ExchangeSpec.parse(tokens.nextToken());
         ExchangeSpec current = spec;
         parsed: {
            if(!mode) {
               if(current == null) {
                  break parsed;
               }

               current = spec;
            }

            boolean excluded = current.isExcluded();
            if(!mode && !excluded) {
               this.add(spec);
            }
         }

         if(mode) {
            break;
         }
      }

      // Runs after all tokens are read, so DEFAULT_ENTRY lands at index 0 ahead of the parsed
      // entries, added at most once per construction.
      if(this.hasIse()) {
         this.add(0, ExchangeSpec.DEFAULT_ENTRY);
      }

   }

   /**
    * Keeps every token, with secType attached, and applies no parsing, exclusion or ISE default.
    * data must not be null, because StringTokenizer rejects null.
    */
   public ContractList(String data, String secType) {
      StringTokenizer tokens = new StringTokenizer(data, ";");

      while(tokens.hasMoreTokens()) {
         this.add(new ExchangeSpec(tokens.nextToken(), secType));
         if(TableTransferHandler.mode) {
            return;
         }
      }

   }

   public boolean matches(Instrument2 instrument2) {
      return this.matchesSecurity(instrument2.getExchange(), instrument2.getCurrency());
   }

   public boolean matches(SecDef secDef) {
      return this.matchesSecurity(secDef.getExchange(), secDef.getCurrency());
   }

   /**
    * True as soon as one entry matches both the exchange and the currency; the currency is
    * compared with Log.safeEquals. Example: with an entry SMART/USD, ("BEST", "USD") matches
    * through exchangeMatches, while ("SMART", "EUR") does not.
    */
   public boolean matchesSecurity(String exchange, String currency) {
      boolean mode = TableTransferHandler.mode;
      boolean found = false;
      int i = 0;
      boolean result;

      while(i < this.size()) {
         ExchangeSpec spec = (ExchangeSpec)this.get(i);
         if(!mode) {
            result = this.exchangeMatches(exchange, spec.getExchange());
            if(mode) {
               return result;
            }

            check: {
               if(result) {
                  boolean sameCurrency = Log.safeEquals(currency, spec.getCurrency());
                  if(!mode) {
                     if(!sameCurrency) {
                        break check;
                     }

                     sameCurrency = true;
                  }

                  found = sameCurrency;
                  if(!mode) {
                     break;
                  }
               }
            }

            ++i;
         }

         if(mode) {
            break;
         }
      }

      result = found;
      return result;
   }

   // SMART and BEST are treated as the same exchange
   private boolean exchangeMatches(String source, String serialized) {
      boolean mode = TableTransferHandler.mode;
      boolean equal = source.equals(serialized);
      if(!mode) {
         matched: {
            if(!equal) {
               equal = source.equals("SMART");
               if(!mode) {
                  if(equal) {
                     equal = serialized.equals("BEST");
                     if(mode) {
                        return equal;
                     }

                     if(equal) {
                        break matched;
                     }
                  }

                  equal = source.equals("BEST");
               }

               if(!mode) {
                  if(!equal) {
                     return false;
                  }

                  equal = serialized.equals("SMART");
               }

               if(mode) {
                  return equal;
               }

               if(!equal) {
                  return false;
               }
            }
         }

         equal = true;
      }

      return equal;
   }

   public boolean isIbefpUsd() {
      return this.matchesSecurity("IBEFP", "USD");
   }

   public boolean isSmartUsd() {
      return this.matchesSecurity("SMART", "USD");
   }

   public boolean hasSmartRoute() {
      return this.findSmartRoute() != null;
   }

   /**
    * Returns the first entry whose exchange is SMART or BEST, or null when there is none.
    */
   public ExchangeSpec findSmartRoute() {
      Iterator iterator = this.iterator();

      while(iterator.hasNext()) {
         ExchangeSpec spec = (ExchangeSpec)iterator.next();
         if(this.exchangeMatches(spec.getExchange(), "SMART")) {
            return spec;
         }

         if(TableTransferHandler.mode) {
            break;
         }
      }

      return null;
   }

   /**
    * Visits the entries in index order.
    */
   public void forEach(ItemVisitor visitor) {
      int i = 0;

      while(i < this.size()) {
         ExchangeSpec spec = (ExchangeSpec)this.get(i);
         visitor.accept(spec);
         ++i;
         if(TableTransferHandler.mode) {
            break;
         }
      }

   }

   /**
    * True when any entry implies ISE or has the exchange ISE in any letter case.
    */
   private boolean hasIse() {
      boolean mode = TableTransferHandler.mode;
      boolean found = false;
      int i = 0;
      boolean result;

      while(i < this.size()) {
         ExchangeSpec spec = (ExchangeSpec)this.get(i);
         result = spec.impliesIse();
         if(mode) {
            return result;
         }

         check: {
            if(!mode) {
               if(!result) {
                  result = "ISE".equalsIgnoreCase(spec.getExchange());
                  if(!mode) {
                     if(!result) {
                        break check;
                     }

                     result = true;
                  }
               } else {
                  result = true;
               }
            }

            found = result;
            if(!mode) {
               break;
            }
         }

         ++i;
         if(mode) {
            break;
         }
      }

      result = found;
      return result;
   }

   /**
    * An empty secTypes gives an empty list. Otherwise an entry is kept when its exchange is listed
    * and it is unrestricted, or when it is restricted, listed or not, and ComboSupport supports
    * securityType. Example with "A;B": unrestricted A is kept, unrestricted C is dropped, and
    * restricted C is kept only if the type is supported.
    */
   public ContractList filterBy(String secTypes, Contract2 securityType) {
      boolean mode = TableTransferHandler.mode;
      ContractList result = new ContractList();
      if(Log.isNotEmpty(secTypes)) {
         HashSet tokens = new HashSet(Arrays.asList(secTypes.split(";")));
         Iterator iterator = this.iterator();

         do {
            if(!iterator.hasNext()) {
               return result;
            }

            ExchangeSpec spec = (ExchangeSpec)iterator.next();
            boolean accepted = tokens.contains(spec.getExchange());
            // listed entries are kept unless restricted; restricted ones need the security type to be supported
            include: {
               if(!mode) {
                  if(accepted) {
                     boolean restricted = spec.isRestricted();
                     if(mode) {
                        continue;
                     }

                     if(!restricted) {
                        break include;
                     }
                  }

                  accepted = spec.isRestricted();
               }

               if(!mode) {
                  if(!accepted) {
                     continue;
                  }

                  accepted = ComboSupport.isSupported(securityType);
               }

               if(mode || !accepted) {
                  continue;
               }
            }

            result.add(spec);
         } while(!mode);
      }

      return result;
   }

   /**
    * Shallow copy through ArrayList.clone: the new list holds the same ExchangeSpec objects.
    */
   public ContractList copy() {
      return (ContractList)super.clone();
   }

   @Override
   public Object clone() {
      // Delegates to copy, so both methods return a ContractList.
      return this.copy();
   }
}
