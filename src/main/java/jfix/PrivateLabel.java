/*
 * Holds branding and link settings that updateFields copies from a tag map. Most getters fall back
 * to built-in names when a field is empty, and the mode read from ClientContext can change that
 * fallback. Extra links come from one list of key=value entries, parsed into miscUrls, which each
 * named URL getter reads. Before the first update, the link getters return null. The static
 * helpers find the instance through ClientContext and use built-in values when no context exists.
 * Each update registers the instance as a text customizer.
 */
package jfix;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import jclient.ApplicationMode;
import jclient.ClientContext;

import trader.common.UrlConfig;

public class PrivateLabel
    implements obtator.ji18n.TextCustomizer
{

    public PrivateLabel()
    {
    }

    public String getCompanyName()
    {
        return jutils.Log.isEmpty(companyName) ? "Acme Trading" : companyName;
    }

    public String getProductName()
    {
        // When productName is empty, the application mode picks one of two default names;
        // otherwise productName is returned.
        return jutils.Log.isEmpty(productName) ? isFinancialDataMode() ? "AT Information System" : "Trader Workstation" : productName;
    }

    public String getProductNameWhen(boolean flag)
    {
        // flag false gives null. flag true outside financial-data mode always gives "Information
        // System". In financial-data mode it gives productName, or "Information System" when that
        // is empty.
        return !flag ? null : isFinancialDataMode() ? jutils.Log.isEmpty(productName) ? "Information System" : productName : "Information System";
    }

    public String getProductShortName()
    {
        return getProductNameFor(isFinancialDataMode());
    }

    public String getProductNameFor(boolean flag)
    {
        // When no short name is set, flag true gives "Information System" and false gives "TWS".
        return jutils.Log.isEmpty(productShortName) ? flag ? "Information System" : "TWS" : productShortName;
    }

    public String getFaxNumber()
    {
        return jutils.Log.isEmpty(faxNumber) ? "(555) 555-0100" : faxNumber;
    }

    public String getInitUrl()
    {
        return initUrl;
    }

    public String[] getUrls()
    {
        return urls;
    }

    public String[] getExtraUrls()
    {
        // Unlike getUrls, this never returns null; before any update it returns a new empty array.
        return extraUrls != null ? extraUrls : new String[0];
    }

    public String getHelpDeskUrl()
    {
        return helpDeskUrl;
    }

    public Map getMiscUrls()
    {
        return miscUrls;
    }

    public boolean isDefaultBroker()
    {
        // A case-sensitive substring test, so any company name containing the default name counts.
        // A null name gives false.
        return companyName != null && companyName.indexOf("Acme Trading") != -1;
    }

    private boolean isFinancialDataMode()
    {
        // Without a context this is false, so defaults then use the non-financial names.
        return ClientContext.isAvailable() ? ClientContext.instance().getApplicationMode() == ApplicationMode.FINANCIAL_DATA : false;
    }

    public boolean isPartnerLabel()
    {
        return partnerLabel;
    }

    public boolean isBankLabel()
    {
        // An exact match that ignores case, unlike the substring test in isDefaultBroker.
        return companyName != null && companyName.equalsIgnoreCase("Northwind Finance");
    }

    public String getFailedLoginUrl()
    {
        return failedLoginUrl;
    }

    public String getFrameIconUrl()
    {
        return frameIconUrl;
    }

    public String getContractDescriptionUrl()
    {
        return getMiscUrl("contract_description");
    }

    public String getSellShortLocationUrl()
    {
        return getMiscUrl("sellShortDefaultLocation");
    }

    public String getAcctMgtUrl()
    {
        return getMiscUrl("acct_mgt_wb");
    }

    public String getShortStockRedirectionUrl()
    {
        // The default broker reads one key, and every other label reads the "_wb" variant;
        // getDistressedBondsUrl does the same.
        return getMiscUrl(isDefaultBroker() ? "shortStockRedirection" : "shortStockRedirection_wb");
    }

    public String getIbNewsFxUrl()
    {
        return getMiscUrl("ib_news_fx");
    }

    public String getIbNewsOirUrl()
    {
        return getMiscUrl("ib_news_oir");
    }

    public String getMuniUrl()
    {
        return getMiscUrl("muni");
    }

    public String getDistressedBondsUrl()
    {
        return getMiscUrl(isDefaultBroker() ? "distressed_bonds" : "distressed_bonds_wb");
    }

    public String getFxConversionUrl()
    {
        return getMiscUrl("fx_conversion");
    }

    public String getUpgradeLinkUrl()
    {
        return getMiscUrl("upgrade_link");
    }

    public String getSampleProductsUrl()
    {
        return getMiscUrl("sample_products");
    }

    public void setFailedLoginUrl(String url)
    {
        failedLoginUrl = url;
    }

    public boolean isSellShortAtClearingFirm()
    {
        String value = getMiscUrl("sellShortAtOurClearingFirm");
        // True unless the value is exactly "false". A missing, empty or "FALSE" value all give
        // true.
        return jutils.Log.isEmpty(value) || !value.equals("false");
    }

    public Image getFrameIcon()
    {
        return frameIconUrl == null ? null : loadFrameIcon(frameIconUrl);
    }

    private Image loadFrameIcon(String path)
    {
        try
        {
            URL url = new URL(resolveUrl(path));
            // Opening the stream makes a missing or unreachable resource throw here. The catch
            // then logs a warning and returns null instead of an image.
            url.openStream();
            return Toolkit.getDefaultToolkit().getImage(url);
        }
        catch(Exception e)
        {
            jutils.Log.warning((new StringBuilder()).append("Could not get private label icon image from file ").append(path).append(" - ").append(e).toString());
        }
        return null;
    }

    // Relative paths are resolved against the configured base URL.
    public static String resolveUrl(String path)
    {
        // A null or empty path gives null.
        if(!jutils.Log.isNotEmpty(path))
        {
            return null;
        }
        // The test ignores case and also matches "https". A relative path such as "img/icon.png"
        // is appended to the base URL as is, with no slash added.
        if(path.toLowerCase().startsWith("http"))
        {
            return path;
        }
        return UrlConfig.DEFAULT.getServer().getBaseUrl() + path;
    }

    public void updateFields(IdMap fields)
    {
        // Every field is reassigned from the map on each call, so values from an earlier update do
        // not carry over, except partnerLabel.
        companyName = fields.get(6053);
        shortCompanyName = fields.get(6322);
        productName = fields.get(6054);
        // Short names come from the static alias table shared by all instances. A product name
        // that starts with "Trader Workstation" but is not in the table gets "TWS", and that name
        // is added to the shared table.
        productShortName = (String)productAliases.get(productName);
        if(productShortName == null && productName != null && productName.startsWith("Trader Workstation"))
        {
            productAliases.put(productName, "TWS");
            productShortName = "TWS";
        }
        faxNumber = fields.get(6055);
        frameIconUrl = fields.get(6141);
        urls = splitList(fields.get(6056));
        helpDeskUrl = fields.get(6057);
        initUrl = fields.get(6142);
        extraUrls = splitList(fields.get(6549));
        String value = jutils.Log.normalize(fields.get(6321));
        // miscUrls must be replaced before the lookup below, because getMiscUrl reads the new map.
        setMiscUrls(value);
        value = getMiscUrl("error_url");
        // With no "error_url" entry, the knowledge-base URL from UrlFactory becomes the base for
        // help links.
        value = jutils.Log.isEmpty(value) ? obtator.trader.common.url.UrlFactory.instance().buildUrl("/knowledgebase.pl") : value;
        errorUrl = value;
        if(initUrl != null)
        {
            // The value "Contoso", in any case, clears initUrl and sets partnerLabel. No later
            // update sets partnerLabel back to false.
            if(initUrl.equalsIgnoreCase("Contoso"))
            {
                initUrl = null;
                partnerLabel = true;
            }
        }
        // Logging happens only for a non-default label that has a company name.
        if(!isDefaultBroker())
        {
            if(companyName != null)
            {
                jutils.Log.info((new StringBuilder()).append("Updated private label fields:\n").append(this).toString());
            }
        }
        obtator.ji18n.TextRegistry.register(this);
    }

    private void setMiscUrls(String urls)
    {
        miscUrls = parseMiscUrls(urls);
    }

    @Override
    public String toString()
    {
        StringBuilder text = (new StringBuilder()).append("Co name: ").append(companyName).append("\n").append("Short co name: ").append(shortCompanyName).append("\n").append("Prod name: ").append(productName).append("\n").append("Fax no: ").append(faxNumber).append("\n").append("Urls: ");
        // The array is wrapped as a list so it prints its elements.
        List list = urls == null ? null : Arrays.asList(urls);
        return text.append(list).append("\n").append("Frame icon image: ").append(frameIconUrl).append("\n").append("Init url: ").append(initUrl).append("\n").append("HelpDesk: ").append(helpDeskUrl).append("\n").append("FailedLoginURL: ").append(failedLoginUrl).append("\n").append("MiscUrls: ").append(miscUrls).toString();
    }

    // Splits on "|" when present, otherwise on ",".
    public static String[] splitList(String list)
    {
        if(jutils.Log.isEmpty(list))
        {
            return new String[0];
        }
        ArrayList items = new ArrayList();
        // A "|" anywhere wins: "a|b,c" gives ["a", "b,c"], while "a, b" gives ["a", "b"].
        // StringTokenizer drops empty tokens, so "a,,b" gives ["a", "b"].
        String separator = list.indexOf("|") != -1 ? "|" : ",";
        StringTokenizer tokenizer = new StringTokenizer(list, separator);
        while(tokenizer.hasMoreTokens())
        {
            items.add(tokenizer.nextToken().trim());
        }
        return (String[])items.toArray(new String[0]);
    }

    public String getMiscUrl(String name)
    {
        // Null before the first update, or when the misc list was empty.
        return miscUrls != null ? (String)miscUrls.get(name) : null;
    }

    public Map copyMiscUrls()
    {
        // A shallow copy, so callers can change it without touching this label's map.
        return miscUrls != null ? new HashMap(miscUrls) : null;
    }

    public String buildHelpLink(String code)
    {
        // Disabled help is checked first, then an empty code; either gives null.
        if(!ClientContext.instance().isHelpEnabled())
        {
            return null;
        }
        if(jutils.Log.isEmpty(code))
        {
            return null;
        }
        // The link is wrapped in double quotes with "&amp;" pre-escaped. Code "E12" and language
        // "en" give "<errorUrl>?code=E12&amp;lang=en" in quotes.
        return (new StringBuilder()).append("\"").append(errorUrl).append("?").append("code=").append(code).append("&amp;lang=").append(obtator.ji18n.LocaleSupport.getLocale().getLanguage()).append("\"").toString();
    }

    public String getShortCompanyName()
    {
        // A blank short name falls back to the full company name for non-default labels. The
        // default broker, or an empty company name, gives "AT".
        if(jutils.Log.isBlank(shortCompanyName))
        {
            if(!isDefaultBroker() && !jutils.Log.isEmpty(companyName))
            {
                return companyName;
            } else
            {
                return "AT";
            }
        } else
        {
            return shortCompanyName;
        }
    }

    public static Map parseMiscUrls(String urls)
    {
        if(jutils.Log.isEmpty(urls))
        {
            return null;
        }
        // For example, "a=1|b=2" gives {a=1, b=2}; an empty input gives null, not an empty map.
        return toMap(splitList(urls));
    }

    // Builds a map from "key=value" entries; entries without a key are skipped.
    public static Map toMap(String entries[])
    {
        if(entries == null || entries.length == 0)
        {
            return null;
        }
        HashMap map = new HashMap();
        for(int i = 0; i < entries.length; i++)
        {
            String entry = entries[i];
            int separator = entry.indexOf("=");
            // The test needs a key of at least one character, so "=x" and entries with no "=" are
            // dropped. Only the first "=" splits, so "k=a=b" maps k to "a=b". For a duplicate key,
            // the later entry wins.
            if(separator > 0)
            {
                map.put(entry.substring(0, separator), entry.substring(separator + 1));
            }
        }
        return map;
    }

    public static PrivateLabel current()
    {
        // Returns null when no client context exists, which the static helpers below turn into
        // defaults.
        return ClientContext.isAvailable() ? ClientContext.instance().getPrivateLabel() : null;
    }

    public String replaceProductPlaceholders(String text)
    {
        if(!jutils.Log.isEmpty(text) && !iserver.ServerInfo.instance().isPlaceholderReplacementDisabled())
        {
            // %SHORT_COMPNAME% receives getFaxNumberStatic, which returns the short company name.
            // "%PRODNAME%" cannot match inside "%SHORT_PRODNAME%", because an underscore comes
            // before its "PRODNAME%".
            return text.replaceAll("%PRODNAME%", getProductNameStatic()).replaceAll("%COMPNAME%", getCompanyNameStatic()).replaceAll("%SHORT_PRODNAME%", getProductShortNameStatic()).replaceAll("%SHORT_COMPNAME%", getFaxNumberStatic());
        }
        return text;
    }

    public String getLanguage2()
    {
        return getMiscUrl("language");
    }

    public static String getProductNameStatic()
    {
        PrivateLabel label = current();
        return label == null ? "Trader Workstation" : label.getProductName();
    }

    public static String getProductShortNameStatic()
    {
        PrivateLabel label = current();
        return label == null ? "TWS" : label.getProductShortName();
    }

    public static String getCompanyNameStatic()
    {
        PrivateLabel label = current();
        return label == null ? "Acme Trading" : label.getCompanyName();
    }

    public static String getFaxNumberStatic()
    {
        PrivateLabel label = current();
        // Returns the short company name, or "AT" when there is no label.
        return label == null ? "AT" : label.getShortCompanyName();
    }

    private static final String BANK_LABEL_NAME = "Northwind Finance";
    private static final String CONTRACT_DESCRIPTION_KEY = "contract_description";
    private static final String SELL_SHORT_CLEARING_KEY = "sellShortAtOurClearingFirm";
    private static final String SELL_SHORT_LOCATION_KEY = "sellShortDefaultLocation";
    private static final String ACCT_MGT_WB_KEY = "acct_mgt_wb";
    private static final String SHORT_STOCK_REDIRECTION_KEY = "shortStockRedirection";
    private static final String SHORT_STOCK_REDIRECTION_WB_KEY = "shortStockRedirection_wb";
    private static final String IB_NEWS_FX_KEY = "ib_news_fx";
    private static final String IB_NEWS_OIR_KEY = "ib_news_oir";
    private static final String MUNI_KEY = "muni";
    private static final String LIST_SEPARATOR = "|";
    private static final String DISTRESSED_BONDS_KEY = "distressed_bonds";
    private static final String DISTRESSED_BONDS_WB_KEY = "distressed_bonds_wb";
    private static final String FX_CONVERSION_KEY = "fx_conversion";
    private static final String UPGRADE_LINK_KEY = "upgrade_link";
    private static final String LANGUAGE_KEY = "language";
    private static final String SAMPLE_PRODUCTS_KEY = "sample_products";
    /**
     * Shared by all instances and seeded in the static block; updateFields adds to it at run time.
     */
    private static final HashMap productAliases = new HashMap();
    private String companyName;
    private String shortCompanyName;
    private String productName;
    private String productShortName;
    private String faxNumber;
    private String frameIconUrl;
    private String urls[];
    private String helpDeskUrl;
    private String initUrl;
    private String failedLoginUrl;
    private boolean partnerLabel;
    private Map miscUrls;
    private String extraUrls[];
    private String errorUrl;

    static 
    {
        productAliases.put("Trader Workstation", "TWS");
        productAliases.put("AT Information System", "ATIS");
    }
}
