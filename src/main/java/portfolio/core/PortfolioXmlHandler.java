/*
 * SAX handler that scans a portfolio XML reply for error sections and collects their text. Start
 * tags set in-element flags, and character data inside ThposErr is appended to the field for the
 * current element. The end of ThposErr or Portfolio marks the parse as failed and stops it with a
 * SAXException whose message is the terminate tag. parse2 runs the parser over the string given to
 * the constructor, catches and logs every exception, and returns whether that stop happened; the
 * getters expose the collected texts.
 */
package portfolio.core;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import jutils.Log;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

public class PortfolioXmlHandler implements ContentHandler
{
    /**
     * Its value is also the message of the stopping exception, which parse2 recognises and leaves
     * unlogged.
     */
    private static String terminateTag = "terminate";
    private static String portfolioTag = "Portfolio";
    private static String thposErrTag = "ThposErr";
    private static String mktListingErrTag = "MktListingErr";
    private static String unknownMktTag = "UnknownMkt";
    private static String unknownPrdTag = "UnknownPrd";
    private static String warCollectErrTag = "WarCollectErr";
    private static String futCollectErrTag = "FutCollectErr";
    private static String optCollectErrTag = "OptCollectErr";

    /**
     * Built in the constructor around a StringReader over the XML string.
     */
    private final InputSource inputSource = new InputSource();

    /**
     * True inside a ThposErr element; character data is collected only while it is set.
     */
    private boolean inThpos;
    private boolean inMktListing;
    private String mktListingText;
    private boolean inUnknownMkt;
    private String unknownMktText;
    private boolean inUnknownPrd;
    /**
     * Collected text of UnknownPrd elements inside ThposErr, returned by getText.
     */
    private String text;
    private String warCollectText;
    private String futCollectText;
    private String optCollectText;
    private boolean inWarCollect;
    private boolean inOptCollect;
    private boolean inFutCollect;

    /**
     * Set only when ThposErr or Portfolio ends, and returned by parse2.
     */
    private boolean failed;

    public String getText()
    {
        return this.text;
    }

    public String getUnknownMktText()
    {
        return this.unknownMktText;
    }

    public String getMktListingText()
    {
        return this.mktListingText;
    }

    public String getWarCollectText()
    {
        return this.warCollectText;
    }

    public String getFutCollectText()
    {
        return this.futCollectText;
    }

    public String getOptCollectText()
    {
        return this.optCollectText;
    }

    public PortfolioXmlHandler(String xmlDoc)
    {
        this.inputSource.setCharacterStream(new StringReader(xmlDoc));
    }

    public boolean parse2()
    {
        // Only inThpos is reset here; the collected texts and failed keep whatever an earlier
        // parse left.
        this.inThpos = false;
        try
        {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setValidating(false);
            // external entities are never resolved
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser saxParser = spf.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            xmlReader.setContentHandler(this);
            xmlReader.parse(this.inputSource);
        }
        catch (SAXParseException spe)
        {
            // A malformed document is logged with its position, and failed keeps the value it
            // already had.
            Log.info("** Parsing error, line " +
                spe.getLineNumber() + ", uri " + spe.getSystemId());
        }
        catch (SAXException e)
        {
            // The stop from endElement arrives here with a message equal to terminateTag and is
            // not logged; any other SAXException is logged as a format error.
            String message = e.getMessage();
            if (IaMode.legacy)
            {
                Log.info(message);
            }
            else if (!message.equals(terminateTag))
            {
                Log.info(" format error. " + e);
            }
        }
        catch (Exception ex)
        {
            Log.exception(ex);
        }
        catch (Throwable t)
        {
            Log.exception(t);
        }
        // True means a ThposErr or Portfolio element closed and parsing stopped there.
        return this.failed;
    }

    public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
      throws SAXException
    {
        boolean legacy = IaMode.legacy;

        // In legacy mode only ThposErr is tracked, and it sets inUnknownPrd rather than inThpos.
        if (legacy)
        {
            if (thposErrTag.equals(qName))
                this.inUnknownPrd = true;
            return;
        }
        // Each tag maps to one flag, and the first match returns, so the tests are exclusive.
        if (thposErrTag.equals(qName))
        {
            this.inThpos = true;
            return;
        }
        if (warCollectErrTag.equals(qName))
        {
            this.inWarCollect = true;
            return;
        }
        if (futCollectErrTag.equals(qName))
        {
            this.inFutCollect = true;
            return;
        }
        if (optCollectErrTag.equals(qName))
        {
            this.inOptCollect = true;
            return;
        }
        if (mktListingErrTag.equals(qName))
        {
            this.inMktListing = true;
            return;
        }
        if (unknownMktTag.equals(qName))
        {
            this.inUnknownMkt = true;
            return;
        }
        if (unknownPrdTag.equals(qName))
            this.inUnknownPrd = true;
    }

    public void endElement(String namespaceURI, String localName, String qName)
      throws SAXException
    {
        boolean legacy = IaMode.legacy;

        if (legacy)
        {
            if (thposErrTag.equals(qName))
                this.inUnknownPrd = false;
            return;
        }
        // Closing either element stops the parse at once, so nothing after it is read. For
        // example, with <Portfolio><ThposErr><UnknownPrd>X</UnknownPrd></ThposErr></Portfolio>,
        // text becomes "X" and parse2 returns true. A well-formed reply ending in </Portfolio>
        // also returns true, even without an error section.
        if ((thposErrTag.equals(qName)) || (portfolioTag.equals(qName)))
        {
            this.inThpos = false;
            this.failed = true;
            throw new SAXException(terminateTag);
        }
        if (warCollectErrTag.equals(qName))
        {
            this.inWarCollect = false;
            return;
        }
        if (futCollectErrTag.equals(qName))
        {
            this.inFutCollect = false;
            return;
        }
        if (optCollectErrTag.equals(qName))
        {
            this.inOptCollect = false;
            return;
        }
        if (mktListingErrTag.equals(qName))
        {
            this.inMktListing = false;
            return;
        }
        if (unknownMktTag.equals(qName))
        {
            this.inUnknownMkt = false;
            return;
        }
        if (unknownPrdTag.equals(qName))
            this.inUnknownPrd = false;
    }

    /**
     * SAX may deliver one element's text in several calls, so each field starts from the first
     * piece and then appends the rest.
     */
    public void characters(char[] chars, int start, int length)
      throws SAXException
    {
        boolean legacy = IaMode.legacy;
        try
        {
            // Text outside ThposErr is ignored entirely.
            if (this.inThpos)
            {
                String piece = new String(chars, start, length);
                if (legacy)
                    return;
                // The flags are tested in a fixed order and the first one set wins, so UnknownPrd
                // text is collected only when no other error element is open.
                if (this.inMktListing)
                {
                    if (this.mktListingText == null) {
                        this.mktListingText = piece;
                        return; } 
                    this.mktListingText += piece;
                    return;
                }
                if (this.inWarCollect)
                {
                    if (this.warCollectText == null) {
                        this.warCollectText = piece;
                        return; } 
                    this.warCollectText += piece;
                    return;
                }
                if (this.inFutCollect)
                {
                    if (this.futCollectText == null) {
                        this.futCollectText = piece;
                        return; } 
                    this.futCollectText += piece;
                    return;
                }
                if (this.inOptCollect)
                {
                    if (this.optCollectText == null) {
                        this.optCollectText = piece;
                        return; } 
                    this.optCollectText += piece;
                    return;
                }
                if (this.inUnknownMkt)
                {
                    if (this.unknownMktText == null) {
                        this.unknownMktText = piece;
                        return; } 
                    this.unknownMktText += piece;
                    return;
                }
                if ((this.text == null) && (this.inUnknownPrd))
                    this.text = piece;
                else if (this.inUnknownPrd)
                    this.text += piece;
            }
        }
        catch (Exception e)
        {
            // Wrapping the error as a SAXException makes parse2 log it as a format error.
            throw new SAXException("I/O error", e);
        }
    }

    /**
     * The remaining ContentHandler callbacks need no action and are left empty.
     */
    public void ignorableWhitespace(char[] ch, int start, int length)
      throws SAXException
    {
    }

    public void processingInstruction(String target, String data)
      throws SAXException
    {
    }

    public void setDocumentLocator(Locator l)
    {
    }

    public void startDocument()
      throws SAXException
    {
    }

    public void endDocument()
      throws SAXException
    {
    }

    public void startPrefixMapping(String prefix, String uri) throws SAXException
    {
    }

    public void skippedEntity(String name) throws SAXException {
    }

    public void endPrefixMapping(String prefix) throws SAXException {
    }
}
