/*
 * Symbols card: three rows of ten keys. Keys made with withLabel are new ModifiedKeys with the
 * same key code and shift required, so "!" taps digit 1 with shift, while keys used as they are,
 * such as getMinus, tap without shift. NONE in the last cell becomes the same symbols key as on
 * the letters card.
 */
package obtator.jclient;

class SymbolsLayout extends KeyLayout {
    SymbolsLayout() {
    }

    @Override
    protected VirtualKey[][] createRows() {
        return new VirtualKey[][]{new VirtualKey[]{getKey1().withLabel("!"), getKey2().withLabel("@"), getKey3().withLabel("#"), getKey4().withLabel("$"), getKey5().withLabel("%"), getKey6().withLabel("^"), getKey7().withLabel("&"), getKey8().withLabel("*"), getKey9().withLabel("("), getKey0().withLabel(")")}, new VirtualKey[]{getOpenBracket().withLabel("{"), getCloseBracket().withLabel("}"), getOpenBracket(), getCloseBracket(), getQuote(), getBackslash(), getBackslash().withLabel("|"), getComma().withLabel("<"), getPeriod().withLabel(">"), getSlash().withLabel("?")}, new VirtualKey[]{getEquals().withLabel("+"), getMinus(), getEquals(), getMinus().withLabel("_"), getSemicolon().withLabel(":"), getSemicolon(), getQuote().withLabel("\""), getSlash(), getBackquote().withLabel("~"), VirtualKey.NONE}};
    }
}
