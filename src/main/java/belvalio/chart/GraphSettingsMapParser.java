/*
 * Fills a TwsGraphSettingsMap from an XML element whose child elements come in key and value
 * pairs, each value parsed as TwsGraphSettings through XmlParser. A key stored as a String element
 * is turned into a GraphKey together with the settings' graph type; any other key is parsed as a
 * GraphKey itself. Any exception is logged and ends parsing, and pairs already put stay in the
 * map.
 */
package belvalio.chart;

import jutils.Log;

import jxmlable.XmlParser;
import jxmlable.parser.ElementParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GraphSettingsMapParser extends ElementParser {
	@Override
	public Class getParsedClass() {
		return TwsGraphSettingsMap.class;
	}

	@Override
	public void parseInto( Object object, Element element, boolean loose ) {
		try {
			final TwsGraphSettingsMap map = (TwsGraphSettingsMap) object;
			final NodeList nodes = element.getChildNodes();
			// The counter advances inside the body because each pass consumes two elements, a key
			// and then its value, plus any non-element nodes between them.
			for( int i = 0, length = nodes.getLength(); i < length; ) {
				final Node keyNode = nodes.item( i++ );
				// nodes that are no elements, such as whitespace, are skipped
				if( !( keyNode instanceof Element ) ) {
					continue;
				}
				final Element keyElement = (Element) keyNode;

				// TODO: TwsGraphSettings parser should eat up the whitespace round about ...
				Node node = nodes.item( i++ );

				while( !( node instanceof Element ) ) {
					if( ( i >= length ) ) {
						break;
					}

					node = nodes.item( i++ );
				}

				final TwsGraphSettings settings = (TwsGraphSettings) XmlParser.parseElement( (Element) node,
                        TwsGraphSettings.class );

				final GraphKey key;
				if( "String".equals( keyElement.getTagName() ) ) {
					final String exchangeCurrencyKey = (String) XmlParser.parseElement( keyElement, String.class );
					key = TwsGraphSettings.createGraphKey( exchangeCurrencyKey, settings.getGraphType() );
					map.putGraph( key, settings );
				} else {
					key = (GraphKey) XmlParser.parseElement( keyElement, GraphKey.class );
                    // An empty key name is replaced by the key the settings carry.
                    if (Log.isEmpty(key.getName())) {
                        final GraphKey keyFromSettings = settings.getGraphKey();
                        Log.warning("Warning: The GraphKey in GraphSettings is empty. Amending with " + keyFromSettings);
						map.putGraph( keyFromSettings, settings );
					} else {
						map.putGraph( key, settings );
					}
				}
            }
        } catch (Exception e) {
            Log.error("Error parsing map", e);
        }
	}
}
