package feature.ctt;

/**
 * The CTT (muni-bond dealer quote) feature.
 */
public class CTTFeature {
   /** When set, the CTT panels and the exchange toggle skip their usual work. */
   static boolean sentinel;
}
