/*
 * Streams the XML in tag 6118 of a FIX message and fills a ScanResponse without building a
 * document tree. The root element's attributes and the text of its direct children go to the
 * response. Each element named with the full class name of Contract starts a new contract, filled
 * from its attributes and child elements, and is added to the list when it closes. Attribute
 * values and element text are both written through set, by reflection.
 */
package scanner.xml;

import java.io.StringReader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import jfix.FixMessage;

import jxmlable.XmlParseException;

import scanner.Contract;
import scanner.Contracts;
import scanner.ScanResponse;

/**
 * Reads a large scan result (its XML in tag 6118) as a stream, contract by contract, without
 * building the document: the response's request id and error, and each contract's fields from the
 * attributes or child elements named as the contract's fields.
 */
public class ScanResponseParser {

    public ScanResponse parse(FixMessage message) throws XmlParseException {
        String xml = message.getField(6118);
        ScanResponse response = new ScanResponse();
        Contracts contracts = new Contracts();
        try {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            // A missing tag 6118 is read as empty text rather than passed on as null.
            XMLStreamReader reader = factory.createXMLStreamReader(new StringReader(xml == null ? "" : xml));
            // Counts the open elements, so depth 1 is the root and depth 2 is one of its direct
            // children.
            int depth = 0;
            Contract contract = null;
            String field = null;
            StringBuilder text = new StringBuilder();
            while (reader.hasNext()) {
                int event = reader.next();
                if (event == XMLStreamConstants.START_ELEMENT) {
                    depth++;
                    String name = reader.getLocalName();
                    if (depth == 1) {
                        readAttributes(reader, response);
                    } else if (Contract.class.getName().equals(name)) {
                        contract = new Contract();
                        field = null;
                        readAttributes(reader, contract);
                    } else if (contract != null || depth == 2) {
                        field = name;
                        text.setLength(0);
                    }
                } else if (event == XMLStreamConstants.CHARACTERS && field != null) {
                    // Text can arrive in several CHARACTERS events, so it is appended until the
                    // field element closes.
                    text.append(reader.getText());
                } else if (event == XMLStreamConstants.END_ELEMENT) {
                    depth--;
                    if (Contract.class.getName().equals(reader.getLocalName())) {
                        contracts.add(contract);
                        contract = null;
                    } else if (field != null) {
                        set(contract != null ? contract : response, field, text.toString());
                        field = null;
                    }
                }
            }
        } catch (XMLStreamException e) {
            throw new XmlParseException(e);
        }
        response.setContracts(contracts);
        return response;
    }

    private static void readAttributes(XMLStreamReader reader, Object target) throws XmlParseException {
        for (int i = 0; i < reader.getAttributeCount(); i++) {
            set(target, reader.getAttributeLocalName(i), reader.getAttributeValue(i));
        }
    }

    /** sets the field "name" or "m_name" of the target from the text; names of no field are skipped */
    private static void set(Object target, String name, String text) throws XmlParseException {
        // Walks up the superclasses so inherited fields are found too. The first matching field
        // ends the search.
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                // For example, the name "conid" matches a field named conid or m_conid, and static
                // fields are skipped.
                if ((f.getName().equals(name) || f.getName().equals("m_" + name))
                        && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    try {
                        f.setAccessible(true);
                        // Only int and String fields are written. A matching field of any other
                        // type is left unchanged, but it still ends the search through the return.
                        if (f.getType() == int.class) {
                            // The text is trimmed first, so " 12 " gives 12. Text that is not a
                            // number fails the parse with an XmlParseException.
                            f.setInt(target, Integer.parseInt(text.trim()));
                        } else if (f.getType() == String.class) {
                            f.set(target, text);
                        }
                    } catch (ReflectiveOperationException | NumberFormatException e) {
                        throw new XmlParseException(e);
                    }
                    return;
                }
            }
        }
    }
}
