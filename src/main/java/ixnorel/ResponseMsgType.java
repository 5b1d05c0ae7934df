/*
 * Maps integer response message type codes to display names and back. nameOf turns a code into a
 * name through a switch on literal values, and codeOf turns a name into a code through a chain of
 * case-insensitive comparisons. toString joins the names into one bracketed list. Any code or name
 * outside the table falls back to the UnSet pair, code 0 and name "UnSet". No state is kept, and
 * every member except toString is static.
 */
package ixnorel;

public class ResponseMsgType implements com.ib.support.indicator.TypeCatalog
{
   /**
    * Code 0 is the fallback result of codeOf and the code that nameOf maps to the UnSet name.
    */
   private static final int UNSET = 0;
   private static final int TICK_PRICE = 1;
   private static final int TICK_SIZE = 2;

   private static final int ORDER_STATUS = 3;
   private static final int ERR_MSG = 4;
   private static final int OPEN_ORDER = 5;
   private static final int ACCT_VALUE = 6;
   private static final int PORTFOLIO_VALUE = 7;
   private static final int ACCT_UPDATE_TIME = 8;

   private static final int NEXT_VALID_ID = 9;
   private static final int CONTRACT_DATA = 10;
   private static final int EXECUTION_DATA = 11;
   private static final int MARKET_DEPTH = 12;
   private static final int MARKET_DEPTH_L2 = 13;
   private static final int NEWS_BULLETINS = 14;
   private static final int MANAGED_ACCTS = 15;
   private static final int RECEIVE_FA = 16;
   private static final int HISTORICAL_DATA = 17;
   private static final int BOND_CONTRACT_DATA = 18;

   private static final int SCANNER_PARAMETERS = 19;
   private static final int OPTION_PRICE = 21;

   /**
    * Codes jump from 21 to 45, and 20 is skipped too. 20 and 22 through 44 have no entry, so
    * nameOf returns UnSet for them and codeOf never yields them.
    */
   private static final int TICK_GENERIC = 45;
   private static final int TICK_STRING = 46;
   private static final int EFP = 47;
   private static final int EFP_BASE = 48;

   /**
    * Each name is paired with its code in nameOf and codeOf, not here. Several names differ from
    * their constant, for example CONTRACT_DATA pairs with ContractDetails, TICK_STRING with
    * TickMisc and OPTION_PRICE with optionComputation.
    */
   private static final String UNSET_NAME = "UnSet";
   private static final String TICK_PRICE_NAME = "TickPrice";
   private static final String TICK_SIZE_NAME = "TickSize";

   private static final String ORDER_STATUS_NAME = "OrderStatus";
   private static final String ERROR_NAME = "Error";
   private static final String OPEN_ORDER_NAME = "OpenOrder";
   private static final String ACCT_VALUE_NAME = "AcctValue";
   private static final String PORTFOLIO_VALUE_NAME = "PortfolioValue";
   private static final String ACCT_UPDATE_TIME_NAME = "AcctUpdateTime";

   private static final String NEXT_VALID_ID_NAME = "NextValidId";
   private static final String CONTRACT_DETAILS_NAME = "ContractDetails";
   private static final String EXECUTION_DETAILS_NAME = "ExecutionDetails";
   private static final String MKT_DEPTH_NAME = "MktDepth";
   private static final String L2_MKT_DEPTH_NAME = "L2MktDepth";
   private static final String NEWS_BULLETIN_NAME = "NewsBulletin";
   private static final String MANAGED_ACCTS_NAME = "ManagedAccts";
   private static final String RECEIVE_FA_NAME = "ReceiveFA";
   /**
    * These names start in lower case, unlike the rest. codeOf ignores case when matching, so the
    * difference only shows in nameOf output and toString.
    */
   private static final String HISTORICAL_DATA_NAME = "historicalData";
   private static final String BOND_CONTRACT_DETAILS_NAME = "bondContractDetails";

   private static final String SCANNER_PARAMETERS_NAME = "scannerParameters";
   private static final String OPTION_COMPUTATION_NAME = "optionComputation";

   private static final String TICK_GENERIC_NAME = "TickGeneric";
   private static final String TICK_MISC_NAME = "TickMisc";
   private static final String TICK_EFP_NAME = "TickEfp";
   private static final String TICK_EFP_BASE_NAME = "TickEfpBase";

   /**
    * Returns the display name for a code, starting from UnSet and overwriting it in the matching
    * case; for example nameOf(47) gives "TickEfp" and nameOf(20) gives "UnSet". The case labels
    * are literal numbers rather than the constants, so changing a constant's value also means
    * changing its case label, or codeOf and nameOf fall out of step.
    */
   public static String nameOf(int type)
   {
      String newName = UNSET_NAME;
      switch (type)
      {
         case 1:
         {
            newName = TICK_PRICE_NAME;
            break;
         }
         case 2:
         {
            newName = TICK_SIZE_NAME;
            break;
         }
         // Case order has no effect in a switch, so 47 sitting among the low codes behaves the
         // same as if it were listed with 48.
         case 47:
        {
           newName = TICK_EFP_NAME;
           break;
         }
         case 3:
        {
           newName = ORDER_STATUS_NAME;
           break;
         }
         case 4:
         {
            newName = ERROR_NAME;
            break;
         }
         case 5:
         {
            newName = OPEN_ORDER_NAME;
            break;
         }
         case 6:
         {
            newName = ACCT_VALUE_NAME;
            break;
         }
         case 7:
         {
            newName = PORTFOLIO_VALUE_NAME;
            break;
         }
         case 8:
         {
            newName = ACCT_UPDATE_TIME_NAME;
            break;
         }
         case 9:
         {
            newName = NEXT_VALID_ID_NAME;
            break;
         }
         case 10:
        {
           newName = CONTRACT_DETAILS_NAME;
           break;
         }
         case 11:
         {
            newName = EXECUTION_DETAILS_NAME;
            break;
         }
         case 12:
         {
            newName = MKT_DEPTH_NAME;
            break;
         }
         case 13:
         {
            newName = L2_MKT_DEPTH_NAME;
            break;
         }
         case 14:
        {
           newName = NEWS_BULLETIN_NAME;
           break;
        }
        case 15:
         {
            newName = MANAGED_ACCTS_NAME;
            break;
         }
         case 16:
        {
           newName = RECEIVE_FA_NAME;
           break;
         }
         case 17:
        {
           newName = HISTORICAL_DATA_NAME;
           break;
         }
         case 18:
        {
           newName = BOND_CONTRACT_DETAILS_NAME;
           break;
         }
         case 19:
        {
           newName = SCANNER_PARAMETERS_NAME;
           break;
         }

         case 21:
         {
            newName = OPTION_COMPUTATION_NAME;
            break;
        }

         case 45:
         {
            newName = TICK_GENERIC_NAME;
            break;
         }
         case 46:
         {
            newName = TICK_MISC_NAME;
            break;
         }

         case 48:
        {
           newName = TICK_EFP_BASE_NAME;
           break;
         }

         // Reached for 0, negative codes and the gap codes. newName already holds UnSet here, so
         // this only makes the fallback explicit.
         default:
         {
            newName = UNSET_NAME;
         }
      }

      return newName;
   }

   /**
    * Compares the name case-insensitively against each known name in turn and stops at the first
    * match, so "tickprice" and "TICKPRICE" both give 1. A name that matches nothing, including
    * "UnSet" itself, leaves code at UNSET (0). Every name that nameOf can return maps back to the
    * same code here.
    */
   public static int codeOf(String name)
   {
      int code = UNSET;

      if (name.equalsIgnoreCase(TICK_PRICE_NAME))
      {
         code = TICK_PRICE;
      }
      else if (name.equalsIgnoreCase(TICK_SIZE_NAME))
      {
         code = TICK_SIZE;
      }
      else if (name.equalsIgnoreCase(ORDER_STATUS_NAME))
      {
         code = ORDER_STATUS;
      }
      else if (name.equalsIgnoreCase(ERROR_NAME))
      {
         code = ERR_MSG;
      }
      else if (name.equalsIgnoreCase(OPEN_ORDER_NAME))
      {
         code = OPEN_ORDER;
      }
      else if (name.equalsIgnoreCase(ACCT_VALUE_NAME))
      {
         code = ACCT_VALUE;
      }
      else if (name.equalsIgnoreCase(PORTFOLIO_VALUE_NAME))
      {
         code = PORTFOLIO_VALUE;
      }
      else if (name.equalsIgnoreCase(ACCT_UPDATE_TIME_NAME))
      {
         code = ACCT_UPDATE_TIME;
      }
      else if (name.equalsIgnoreCase(NEXT_VALID_ID_NAME))
      {
         code = NEXT_VALID_ID;
      }
      else if (name.equalsIgnoreCase(CONTRACT_DETAILS_NAME))
      {
         code = CONTRACT_DATA;
      }
      else if (name.equalsIgnoreCase(EXECUTION_DETAILS_NAME))
      {
         code = EXECUTION_DATA;
      }
      else if (name.equalsIgnoreCase(MKT_DEPTH_NAME))
      {
         code = MARKET_DEPTH;
      }
      else if (name.equalsIgnoreCase(L2_MKT_DEPTH_NAME))
      {
         code = MARKET_DEPTH_L2;
      }
      else if (name.equalsIgnoreCase(NEWS_BULLETIN_NAME))
      {
         code = NEWS_BULLETINS;
      }
      else if (name.equalsIgnoreCase(MANAGED_ACCTS_NAME))
      {
         code = MANAGED_ACCTS;
      }
      else if (name.equalsIgnoreCase(RECEIVE_FA_NAME))
      {
         code = RECEIVE_FA;
      }
      else if (name.equalsIgnoreCase(HISTORICAL_DATA_NAME))
      {
         code = HISTORICAL_DATA;
      }
      else if (name.equalsIgnoreCase(BOND_CONTRACT_DETAILS_NAME))
      {
         code = BOND_CONTRACT_DATA;
      }
      else if (name.equalsIgnoreCase(SCANNER_PARAMETERS_NAME))
      {
         code = SCANNER_PARAMETERS;
      }

      else if (name.equalsIgnoreCase(OPTION_COMPUTATION_NAME))
      {
         code = OPTION_PRICE;
      }

      else if (name.equalsIgnoreCase(TICK_GENERIC_NAME))
      {
         code = TICK_GENERIC;
      }
      else if (name.equalsIgnoreCase(TICK_MISC_NAME))
      {
         code = TICK_STRING;
      }
      else if (name.equalsIgnoreCase(TICK_EFP_NAME))
      {
         code = EFP;
      }

      else
      {
        // This is the last comparison in the chain; if it fails, code stays UNSET.
        if (name.equalsIgnoreCase(TICK_EFP_BASE_NAME))
        {
           code = EFP_BASE;
        }

      }

      return code;
   }

   /**
    * Lists the names in a fixed order that differs from code order, after the EResMsgType prefix,
    * e.g. " EResMsgType::[TickPrice,TickSize,...]". Only names appear, not their codes.
    */
   @Override
   public String toString()
   {
      StringBuffer sb = new StringBuffer();

      sb.append(" EResMsgType::[");
      sb.append(TICK_PRICE_NAME).append(",");
      sb.append(TICK_SIZE_NAME).append(",");
      sb.append(TICK_GENERIC_NAME).append(",");
      sb.append(TICK_MISC_NAME).append(",");
      sb.append(ORDER_STATUS_NAME).append(",");
      sb.append(ERROR_NAME).append(",");
      sb.append(OPEN_ORDER_NAME).append(",");
      sb.append(ACCT_VALUE_NAME).append(",");
      sb.append(PORTFOLIO_VALUE_NAME).append(",");
      sb.append(ACCT_UPDATE_TIME_NAME).append(",");
      sb.append(NEXT_VALID_ID_NAME).append(",");
      sb.append(CONTRACT_DETAILS_NAME).append(",");
      sb.append(EXECUTION_DETAILS_NAME).append(",");
      sb.append(MKT_DEPTH_NAME).append(",");
      sb.append(L2_MKT_DEPTH_NAME).append(",");
      sb.append(NEWS_BULLETIN_NAME).append(",");
      sb.append(MANAGED_ACCTS_NAME).append(",");
      sb.append(RECEIVE_FA_NAME).append(",");
      sb.append(HISTORICAL_DATA_NAME).append(",");
      sb.append(BOND_CONTRACT_DETAILS_NAME).append(",");
      sb.append(SCANNER_PARAMETERS_NAME).append(",");
      sb.append(OPTION_COMPUTATION_NAME).append(",");
      sb.append(TICK_GENERIC_NAME).append(",");
      sb.append(TICK_MISC_NAME).append(",");
      sb.append(TICK_EFP_NAME).append(",");
      sb.append(TICK_EFP_BASE_NAME).append("]");
      return sb.toString();
   }
}
