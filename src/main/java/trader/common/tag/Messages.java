package trader.common.tag;

/**
 * Status texts shown in place of data: while it is being loaded, and when none came.
 */
public class Messages {

  public static final Tag NO_DATA = new Tag( "No_Data");

  public static final Tag LOADING = new Tag( "Loading");

  /** the summary row of a calendar list that only counted its events: {0} is the count */
  public static final Tag EVENT_COUNT_TITLE = new Tag( "Event_Count_Title");
  /**
   * The detail text that goes with the title above.
   */
  public static final Tag EVENT_COUNT_DETAIL = new Tag( "Event_Count_Detail");
  /**
   * The economic calendar's counterparts of the two event-count tags above.
   */
  public static final Tag ECONOMIC_EVENT_COUNT_TITLE = new Tag( "Economic_Event_Count_Title");
  public static final Tag ECONOMIC_EVENT_COUNT_DETAIL = new Tag( "Economic_Event_Count_Detail");
  public static final Tag SINGLE_EVENT_TITLE = new Tag( "Single_Event_Title");
  public static final Tag SINGLE_EVENT_DETAIL = new Tag( "Single_Event_Detail");
  public static final Tag SINGLE_ECONOMIC_EVENT_TITLE = new Tag( "Single_Economic_Event_Title");
  public static final Tag SINGLE_ECONOMIC_EVENT_DETAIL = new Tag( "Single_Economic_Event_Detail");
}
