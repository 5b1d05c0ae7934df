package jclient;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * The formats prices are shown in: the standard one, and the alternate one a window may choose,
 * which groups the thousands.
 */
public class PriceFormats {
   /**
    * Always two decimals and at most eight: 5 shows as 5.00, 1.23456789 in full.
    */
   public static final NumberFormat STANDARD = new DecimalFormat( "0.00######");
   public static final NumberFormat ALTERNATE = new DecimalFormat( "#,##0.00######");
}
