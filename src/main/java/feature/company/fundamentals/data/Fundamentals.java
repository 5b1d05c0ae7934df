package feature.company.fundamentals.data;

import java.io.Reader;

import jxmlable.Util;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A company's financial statements report, as parsed from the XML the fundamentals service sends.
 */
public class Fundamentals {

	private final Element root;

	/**
	 * Package-private: outside the package, a report comes only from parse.
	 */
	Fundamentals(Element root) {
		this.root = root;
	}

	/** The report's root element. */
	public Element getRoot() {
		return root;
	}

	/** Parses the report; a malformed document throws, and the caller keeps the XML for a later try. */
	public static Fundamentals parse(Reader reader) throws Exception {
		// Only the root element is kept. Its document stays reachable through getOwnerDocument.
		return new Fundamentals(Util.parseDocument(new InputSource(reader)).getDocumentElement());
	}
}
