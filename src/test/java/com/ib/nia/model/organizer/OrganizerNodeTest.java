/*
 * Uses a minimal anonymous OrganizerNode to check how a parent orders its children by key, finds a
 * child by an equal key, writes its children as XML, detaches a child, and refuses to mix chain
 * keys with keys of another kind.
 */
package com.ib.nia.model.organizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.model.organizer.XmlValidation.XmlType;

class OrganizerNodeTest {
	/** A node of the tree under a given key, writing its key as an element. */
	private static OrganizerNode node(final Object key) {
		return new OrganizerNode(null) {
			public Object getKey() {
				return key;
			}

			protected void toXml(XmlType type, XmlWriter writer) {
				writer.write("<Node");
				writer.attribute("key", key);
				writer.append("/>\n");
			}
		};
	}

	@Test
	void futureAndOptionChainsOfAnUnderlyingSortAndWriteInKeyOrder() {
		Currency usd = new Currency("USD");
		OrganizerNode underlying = node("IBM");
		OrganizerNode options = node(new OptionGroupKey(usd, OptionContract.OptStyle.OPT, OptionContract.ExStyle.AMERICAN, usd));
		OrganizerNode futures = node(new CurrencyKey(usd));
		underlying.addChild(options);
		underlying.addChild(futures);

		// Currency keys (future chains) sort before option group keys (option chains).
		Iterator it = underlying.getChildren().iterator();
		assertSame(futures, it.next());
		assertSame(options, it.next());
		assertSame(underlying, options.getParent());
		// The lookup uses a freshly built key, so the match is by equality, not identity.
		assertSame(options, underlying.getChild(new OptionGroupKey(usd, OptionContract.OptStyle.OPT, OptionContract.ExStyle.AMERICAN, usd)));

		XmlWriter writer = new XmlWriter();
		underlying.writeChildren(XmlType.MODEL_IMAGE, writer);
		// writeChildren indents each child's output by two spaces and writes the children in the
		// sorted order checked above.
		assertEquals("  <Node key=\"" + futures.getKey() + "\"/>\n  <Node key=\"" + options.getKey() + "\"/>\n", writer.getXml());

		options.detach();
		// Detaching removes the node from its parent's children.
		assertEquals(1, underlying.getChildren().size());

		// A key of another kind may not stand beside chain keys.
		OrganizerNode other = node("IBM");
		other.addChild(node("SPX"));
		// The parent already holds a String-keyed child, so a CurrencyKey child is refused.
		assertThrows(IllegalArgumentException.class, () -> other.addChild(node(new CurrencyKey(usd))));
	}
}
