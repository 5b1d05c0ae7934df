package jfix;

/**
 * FIX order sides: '1' buys (the ask side of a book), '2' sells (the bid side).
 */
public final class SideUtil
{
  private SideUtil()
  {
  }

  /** '1' for '2' and '2' for '1'; any other side is its own opposite */
  public static char opposite(char side)
  {
    // '5' and '6' keep their own code, unlike Side.opposite.
    return side == '1' ? '2' : side == '2' ? '1' : side;
  }

  /** a selling side: sell ('2'), sell short ('5') or sell short exempt ('6') */
  public static boolean isShort(char side)
  {
    // True for a plain sell as well as for both short sales.
    return side == '2' || side == '5' || side == '6';
  }
}
