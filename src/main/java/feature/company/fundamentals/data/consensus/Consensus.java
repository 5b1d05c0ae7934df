package feature.company.fundamentals.data.consensus;

import java.io.Reader;

import jxmlable.Util;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A company's analysts' consensus estimates report, as parsed from the XML the fundamentals service sends.
 */
public class Consensus {

	private final Element root;

	/**
	 * Package-private: outside the package, a report comes only from parse.
	 */
	Consensus(Element root) {
		this.root = root;
	}

	/** The report's root element. */
	public Element getRoot() {
		return root;
	}

	/** Parses the report; a malformed document throws, and the caller keeps the XML for a later try. */
	public static Consensus parse(Reader reader) throws Exception {
		// Only the root element is kept. Its document stays reachable through getOwnerDocument.
		return new Consensus(Util.parseDocument(new InputSource(reader)).getDocumentElement());
	}
}
