package trader.common.tag;

/**
 * Status texts shown in place of data: while it is being loaded, and when none came.
 */
public class Messages {

  public static final Tag NO_DATA = new Tag( "No_Data");

  public static final Tag LOADING = new Tag( "Loading");
}
