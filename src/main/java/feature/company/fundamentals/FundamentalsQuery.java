/*
 * A Query that carries fundamentals settings: report type, storage directory and refresh value. It
 * reports the fundamentals request type, and its cancel query reuses this query's id with the
 * fundamentals cancel type, so the cancel can be matched to the original request.
 */
package feature.company.fundamentals;

import solleza.xml.CancelQuery;
import solleza.xml.Query;

import rallero.HmdsRequestType;

/**
 * Extends query with Fundamentals specifics.
 */
public class FundamentalsQuery extends Query {
  
  private String m_reportType;
  private String m_storageDir;
  private String m_refresh;

  public String getReportType() {
    return m_reportType;
  }

  public void setReportType(String reportType) {
    m_reportType = reportType;
  }

  public void setStorageDir(String storageDir) {
    m_storageDir = storageDir;
  }

  public void setRefresh(String refresh) {
    m_refresh = refresh;
  }

  //
  // Query implementation
  //

  @Override
  public HmdsRequestType getRequestType() {
    return HmdsRequestType.FUNDAMENTALS_REQUEST;
  }

  @Override
  public CancelQuery createCancelQuery() {
    return new CancelQuery(getId(), HmdsRequestType.FUNDAMENTALS_CANCEL);
  }
  
  /**
   * Only the id, conid and report type are shown, e.g. id 7, conid 42 and type X give "q(7
   * conid:42 t:X)"; storage directory and refresh are left out.
   */
  @Override
  public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("q(").append(getId());
    b.append(" conid:").append(getConid());
    b.append(" t:").append(m_reportType).append(")");
    
    return b.toString();
  }  

}
