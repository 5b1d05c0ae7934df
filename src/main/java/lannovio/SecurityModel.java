package lannovio;

import jclient.Instrument2;

/**
 * The security a book window shows.
 */
public class SecurityModel
{
  /**
   * Null until set, and setSecurity accepts null.
   */
  private Instrument2 security;

  public Instrument2 getSecurity()
  {
    return security;
  }

  public void setSecurity(Instrument2 security)
  {
    this.security = security;
  }
}
