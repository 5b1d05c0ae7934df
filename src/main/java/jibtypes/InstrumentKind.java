package jibtypes;

/**
 * How a contract's trading hours are found: an EXEMPT kind (indexes, cash) uses its own hours
 * without further checks of its definition.
 */
public enum InstrumentKind {
   REGULAR, EXEMPT;

   public static InstrumentKind of( jfix.Contract2 type) {
      String code = type.getCode();
      // The codes are matched exactly, case included, and only "IND" and "CASH" are exempt. A null
      // code gives REGULAR.
      return "IND".equals( code) || "CASH".equals( code) ? EXEMPT : REGULAR;
   }
}
