/*
 * A tag whose text is looked up from the language table on the first text() call and then cached
 * in the text field.
 */
package trader.common.tag;

import ji18n.Language;

public class LocalizedTag
  extends Tag
{
  private String text;

  public LocalizedTag( String name)
  {
    super( name);
  }


  @Override
  public String text()
  {
    int flag = Guard.flag;
    var ret = text;
    if (flag == 0)
    {
      // A null text means no lookup has been done yet. Once text holds a translation or the key,
      // later calls return it without another lookup.
      if (ret == null)
      {
        text = Language.lookup( key());
        ret = text;
        if (flag != 0)
          return ret;
        // fall back to the key when there is no translation
        if (ret == null)
          text = key();
      }
      ret = text;
    }
    return ret;
  }
}
