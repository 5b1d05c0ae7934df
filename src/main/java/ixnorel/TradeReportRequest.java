/*
 * Handles a request for trade reports. It gathers filter fields (client id, account, time, symbol,
 * security type, exchange, side) either from an underscore-delimited text line or from a wire
 * buffer, and buildParams writes them back out in wire order. validate checks each field that is
 * set and copies it into a TradeReportFilter, and process hands that filter to the client's
 * execution service. validate has to run before process, because process sends whatever the filter
 * holds at that point.
 */
package ixnorel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import jclient.ClientContext;

import jfix.Contract2;
import jfix.SideConverter;
import jfix.SymbolHelper;

import jutils.DateTime;
import jutils.Log;

public class TradeReportRequest extends MessageHandler
{
   private static final int PROTOCOL_VERSION = 3;
   public static final int UNSET = -1;

   /**
    * Only fields that pass validate are set on this filter; fields validate skips are never set.
    */
   private talrenex.TradeReportFilter         request = new talrenex.TradeReportFilter();
   private int               m_clientId;
   private feature.configure.AccountCode     m_account;
   private String            m_time;
   private String            m_symbol;
   private Contract2             m_secType;
   private String            m_exchange;
   private String            m_side;

   TradeReportRequest(ApiContext context)
   {
      super(context);
   }

   /**
    * The data line carries client id, account, date, time, symbol, security type, exchange and
    * side in that order, each ended by an underscore. The tokenizer also returns the underscores,
    * so nextToken can tell an empty field from a filled one. For "7__X" the client id is 7, the
    * account is empty and the date is "X".
    */
   @Override
   protected void parseFields(int version, String dataLine, String lastTradeDateOrContractMonth, String multiplier)
      throws Exception
   {
      setMessageType(version);

      StringTokenizer st = new StringTokenizer(dataLine, "_", true);
      try
      {
         String clientId = nextToken(st);
         // A blank id becomes 0, which validate treats as no client id filter.
         m_clientId = StringUtil.isBlank(clientId) ? 0 : Integer.parseInt(clientId);
      }
      catch (NumberFormatException ex)
      {
         throw new ScanRegistry("Client Id should be an integer.");
      }

      m_account = feature.configure.AccountCode.parse(nextToken(st));

      String ts1 = nextToken(st);
      String ts2 = nextToken(st);
      String time = "";
      // Both parts must be non-blank, otherwise the time stays empty and validate adds no time
      // filter.
      if (Log.isSet(ts1) && Log.isSet(ts2))
      {
         // date as yyyy\MM\dd and time as hh.mm.ss are joined to yyyyMMdd-hh:mm:ss
         StringTokenizer ts = new StringTokenizer(ts1, "\\");
         StringTokenizer st2 = new StringTokenizer(ts2, ".");
         // With exactly three date parts and three time parts, the result is the date parts run
         // together, a dash, then the time parts joined by colons. Any other count gives the
         // all-nines value instead.
         time = ts.countTokens() == 3 && st2.countTokens() == 3 ? (time + ts.nextToken() + ts.nextToken() + ts.nextToken() + '-' + st2.nextToken() + ':' +
            st2.nextToken() + ':' + st2.nextToken()) : "99999999-99:99:99";
      }

      m_time = time;
      m_symbol = nextToken(st);
      m_secType = Contract2.fromString(nextToken(st));
      m_exchange = nextToken(st);
      m_side = nextToken(st);
   }

   /**
    * Status goes first. The seven filter fields follow only when status is at least 2, in the same
    * order readFields reads them.
    */
   @Override
   protected Vector buildParams()
   {
      Vector<String> dataFields = new Vector<>();

      dataFields.add(Integer.toString(getStatus()));
      if (getStatus() >= 2)
      {
         dataFields.add(Integer.toString(m_clientId));
         dataFields.add(m_account.code());
         dataFields.add(m_time);
         dataFields.add(m_symbol);
         dataFields.add(m_secType.toString());
         dataFields.add(m_exchange);
         dataFields.add(m_side);
      }
      return dataFields;
   }

   /**
    * Reads status, then the message type only when status is 3 or more; lower statuses get
    * Integer.MAX_VALUE as the type. Filter fields are read only from status 2 on, and every one
    * except client id and time goes through readUpperString.
    */
   @Override
   protected void readFields(InputReader buffer)
      throws Exception
   {
      setStatus(readInt(buffer));
      if (getStatus() >= 3)
      {
         setMessageType(readInt(buffer));
      }
      else
      {
         setMessageType(Integer.MAX_VALUE);
      }

      if (getStatus() >= 2)
      {
         m_clientId = readInt(buffer);
         m_account = feature.configure.AccountCode.parse(readUpperString(buffer));
         m_time = readString(buffer);
         m_symbol = readUpperString(buffer);
         m_secType = Contract2.fromString(readUpperString(buffer));
         m_exchange = readUpperString(buffer);
         m_side = readUpperString(buffer);
      }

      if (connection.getClientVersion() >= 5)
      {
         Vector<String> dataFields = new Vector<>();

         dataFields.add(Integer.toString(getStatus()));
         if (getStatus() >= 2)
         {
            dataFields.add(Integer.toString(m_clientId));
            dataFields.add(m_account.code());
            dataFields.add(m_time);
            dataFields.add(m_symbol);
            dataFields.add(m_secType.toString());
            dataFields.add(m_exchange);
            dataFields.add(m_side);
         }
      }
   }

   @Override
   protected void validate()
      throws ValidationException
   {
      // 0 means no client filter, whether the field was blank or was read as 0.
      if (m_clientId != 0)
      {
         request.setClientId(m_clientId);
      }

      // For single-account clients any supplied account is dropped, the filter gets an empty code,
      // and a line is logged at level 4.
      if (!ClientContext.instance().isMultiAccount())
      {
         request.setAccountCode("");

         logLine("The accountCode is ignored for single account customers",
            4);
      }
      else if (m_account != null)
      {
         String acctCode = m_account.code();

         if (Log.isSet(acctCode))
         {
            SymbolHelper checker = ClientContext.instance().symbolHelper();
            // A missing symbol helper rejects the request in the same way as an unknown account.
            if ((checker != null) && (checker.isValidAccount(acctCode)))
            {
               request.setAccountCode(acctCode);
            }
            else
            {
               throw new ValidationException("Invalid account code " +
                  acctCode + '.');
            }
         }
      }

      if (Log.isSet(m_time))
      {
         try
         {
            // setLenient(false) makes out-of-range values fail instead of rolling over. On a
            // ParseException the zone-aware form is tried. Any failure from either path becomes a
            // ValidationException whose hint depends on the connection's date format mode.
            SimpleDateFormat format = new SimpleDateFormat(
               "yyyyMMdd-HH:mm:ss");

            format.setLenient(false);
            DateTime time = null;
            try
            {
               // The SimpleDateFormat result is discarded; this parse only decides which DateTime
               // parser runs.
               format.parse(m_time);
               time = DateTime.parse(m_time);
            }
            catch (ParseException pe)
            {
               time = DateTime.parseWithZone(m_time);
            }
            request.setTime(time);
         }
         catch (Throwable ex)
         {
            String dateFormat = connection.dateFormatMode() != 0 ?
               "Date format is either UTC 'yyyyMMdd-HH:mm:ss' or 'yyyyMMdd HH:mm:ss {ZONE}'." :
               "Date format is yyyy\\MM\\dd and time format is hh:mm:ss.";

            throw new ValidationException("Invalid date. " + dateFormat);
         }

      }

      if (Log.isSet(m_symbol))
      {
         request.setSymbol(m_symbol);
      }

      if ((m_secType != null) && m_secType.isValid())
      {
         request.setSecType(m_secType);
      }

      if (Log.isSet(m_exchange))
      {
         request.setExchange(m_exchange);
      }

      if (Log.isSet(m_side))
      {
         int sideVal = SideConverter.toCode(m_side);
         // A side that SideConverter maps to 48 is rejected; any other code is stored in the
         // filter.
         if (sideVal != 48)
         {
            request.setSide(SideConverter.toCode(m_side));
         }
         else
        {
           throw new ValidationException("Invalid side");
         }
      }
   }

   /**
    * Passes messageType() as both id arguments, and rewraps any exception as a RequestException
    * that carries only its message.
    */
   @Override
   protected void process()
      throws RequestException
   {
      logLine("Requesting trade reports.", 4);
      try
      {
         ClientContext.instance().executionService().requestTradeReports(connection,
            messageType(), messageType(), request);
      }
      catch (Exception ce)
      {
         throw new RequestException(ce.getMessage());
      }
   }

   /**
    * Returns the next field upper-cased and consumes the underscore that ends it. A bare
    * underscore means the field was empty, so "" is returned without consuming more. The end of
    * input and a blank field also give "".
    */
   private String nextToken(StringTokenizer st)
   {
      if (!st.hasMoreElements())
      {
         return "";
      }

      String s = st.nextToken();
      if ("_".equals(s))
      {
         return "";
      }
      if (st.hasMoreTokens())
      {
         // skip the delimiter that ends this field
         st.nextToken();
      }
      s = s.toUpperCase();

      return !StringUtil.isBlank(s) ? s : "";
   }

   /**
    * Builds a labelled summary of the filter fields. The client id is labelled serverId, and a
    * null account prints as an empty string.
    */
   @Override
   protected String describe()
   {
      FieldBuilder fd = new FieldBuilder(this);

      fd.add("serverId", m_clientId);
      String acctCode = m_account == null ? "" : m_account.code();
      fd.add("acctCode", acctCode);
      fd.add("time", m_time);
      fd.add("symbol", m_symbol);
      fd.add("secType", m_secType);
      fd.add("side", m_side);

      return fd.toString();
   }
}
