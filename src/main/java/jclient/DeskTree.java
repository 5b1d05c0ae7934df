package jclient;

/**
 * The desks of a firm's traders and the users online at them, as the server's desk tree messages
 * (user messages of sub type 6740) carry them.
 */
public class DeskTree {
   /** the sub type (6040) of the desk tree's user messages */
   public static final int SUB_TYPE = 6740;

   public DeskTree onlineUsers() {
      return this;
   }

   public DeskTree query() {
      return this;
   }

   /** the head of the message that lists the online users: its type and sub type */
   public String text() {
      // Both fields end with the SOH separator, so further fields can be appended directly;
      // SUB_TYPE is written as tag 6040's value.
      return "35=U" + jfix.FixConstants.SOH + "6040=" + SUB_TYPE + jfix.FixConstants.SOH;
   }
}
