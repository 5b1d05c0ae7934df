package trader.configuration.data;

/**
 * The target of a configure action: one entry of a configuration, which the action opens in the
 * configuration dialog and writes back to the settings file.
 */
public class XmlWriter
{
  private final ConfigurableElement element;
  private final IConfiguration config;

  public XmlWriter( ConfigurableElement element, IConfiguration config)
  {
    this.element = element;
    this.config = config;
  }


  public ConfigurableElement getElement()
  {
    return element;
  }


  public IConfiguration getConfiguration()
  {
    return config;
  }
}
