package feature.exchangegroup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import belvalio.HomeExchangeGroup;
import jfix.RawMessage;
import jxmlable.XmlGenerator;

class HomeExchangeGroupParserTest {

	@Test
	void pairsEachValueWithTheNameBeforeIt() {
		// a value with no name before it is dropped; a new name drops the previous group's value
		String fix = "35=U\u00016811=X\u00016523=Home\u00016811=NYSE\u0001100=Arca\u0001100=Bats\u00016813=BATS\u0001";
		List groups = new HomeExchangeGroupParser(new RawMessage(fix)).getGroups();

		assertEquals(2, groups.size());
		// as the settings file keeps them
		assertEquals(XmlGenerator.getXml(new HomeExchangeGroup("Home", "NYSE", true)), XmlGenerator.getXml(groups.get(0)));
		assertEquals(XmlGenerator.getXml(new HomeExchangeGroup("Bats", "BATS", false)), XmlGenerator.getXml(groups.get(1)));
	}
}
