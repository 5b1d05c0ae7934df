/*
 * Defines the shared key objects of an on-screen keyboard and the two layouts built from them.
 * Letters are plain VirtualKeys, while digits and punctuation are ModifiedKeys whose shift flag
 * decides how they are typed. Each subclass supplies its grid through createRows, which runs once
 * per instance while the base constructor initializes rows, and the package-private static getters
 * give the subclasses access to the private keys. LETTERS and SYMBOLS are the only instances
 * created here.
 */
package obtator.jclient;

public abstract class KeyLayout {
    /**
     * Filled by calling the abstract createRows from the field initializer, before any subclass
     * constructor body or subclass field runs, so an override may rely only on static state such
     * as the keys below.
     */
    private VirtualKey[][] rows = createRows();
    /**
     * Letter keys take their labels from KeyEvent.getKeyText, and their tap honors whatever shift
     * flag the caller passes.
     */
    private static final VirtualKey KEY_Q = new VirtualKey(81);
    private static final VirtualKey KEY_W = new VirtualKey(87);
    private static final VirtualKey KEY_E = new VirtualKey(69);
    private static final VirtualKey KEY_R = new VirtualKey(82);
    private static final VirtualKey KEY_T = new VirtualKey(84);
    private static final VirtualKey KEY_Y = new VirtualKey(89);
    private static final VirtualKey KEY_U = new VirtualKey(85);
    private static final VirtualKey KEY_I = new VirtualKey(73);
    private static final VirtualKey KEY_O = new VirtualKey(79);
    private static final VirtualKey KEY_P = new VirtualKey(80);
    private static final VirtualKey KEY_A = new VirtualKey(65);
    private static final VirtualKey KEY_S = new VirtualKey(83);
    private static final VirtualKey KEY_D = new VirtualKey(68);
    private static final VirtualKey KEY_F = new VirtualKey(70);
    private static final VirtualKey KEY_G = new VirtualKey(71);
    private static final VirtualKey KEY_H = new VirtualKey(72);
    private static final VirtualKey KEY_J = new VirtualKey(74);
    private static final VirtualKey KEY_K = new VirtualKey(75);
    private static final VirtualKey KEY_L = new VirtualKey(76);
    private static final VirtualKey KEY_Z = new VirtualKey(90);
    private static final VirtualKey KEY_X = new VirtualKey(88);
    private static final VirtualKey KEY_C = new VirtualKey(67);
    private static final VirtualKey KEY_V = new VirtualKey(86);
    private static final VirtualKey KEY_B = new VirtualKey(66);
    private static final VirtualKey KEY_N = new VirtualKey(78);
    private static final VirtualKey KEY_M = new VirtualKey(77);
    /**
     * Punctuation keys carry an explicit one-character label instead of the KeyEvent.getKeyText
     * name and start with shiftRequired false, so a tap sends the key unshifted.
     */
    private static final ModifiedKey KEY_COMMA = new ModifiedKey(44, ",");
    private static final ModifiedKey KEY_PERIOD = new ModifiedKey(46, ".");
    /**
     * Digit keys take their labels from KeyEvent.getKeyText; SymbolsLayout derives shifted
     * variants from them with withLabel.
     */
    private static final ModifiedKey KEY_1 = new ModifiedKey(49);
    private static final ModifiedKey KEY_2 = new ModifiedKey(50);
    private static final ModifiedKey KEY_3 = new ModifiedKey(51);
    private static final ModifiedKey KEY_4 = new ModifiedKey(52);
    private static final ModifiedKey KEY_5 = new ModifiedKey(53);
    private static final ModifiedKey KEY_6 = new ModifiedKey(54);
    private static final ModifiedKey KEY_7 = new ModifiedKey(55);
    private static final ModifiedKey KEY_8 = new ModifiedKey(56);
    private static final ModifiedKey KEY_9 = new ModifiedKey(57);
    private static final ModifiedKey KEY_0 = new ModifiedKey(48);
    private static final ModifiedKey KEY_MINUS = new ModifiedKey(45, "-");
    private static final ModifiedKey KEY_EQUALS = new ModifiedKey(61, "=");
    private static final ModifiedKey KEY_OPEN_BRACKET = new ModifiedKey(91, "[");
    private static final ModifiedKey KEY_CLOSE_BRACKET = new ModifiedKey(93, "]");
    private static final ModifiedKey KEY_SEMICOLON = new ModifiedKey(59, ";");
    private static final ModifiedKey KEY_QUOTE = new ModifiedKey(222, "'");
    private static final ModifiedKey KEY_BACKSLASH = new ModifiedKey(92, "\\");
    private static final ModifiedKey KEY_SLASH = new ModifiedKey(47, "/");
    private static final ModifiedKey KEY_BACKQUOTE = new ModifiedKey(192, "`");
    /**
     * These must stay below every key field: static fields initialize in text order, so moving
     * them up would run createRows while the keys are still null and the rows would hold nulls.
     */
    public static final KeyLayout LETTERS = new LettersLayout();
    public static final KeyLayout SYMBOLS = new SymbolsLayout();

    /**
     * Returns the layout's own array, not a copy, so a change made by a caller shows in every
     * later call.
     */
    public VirtualKey[][] getRows() {
        return this.rows;
    }

    /**
     * Called once from the field initializer; each row should hold ten keys, because KeyboardPanel
     * lays all keys into one ten-column grid and a shorter row would shift every key after it.
     */
    protected abstract VirtualKey[][] createRows();

    /**
     * Accessors for the private shared keys; each returns the same instance on every call, so
     * LettersLayout and SymbolsLayout reuse one object per key.
     */
    static ModifiedKey getKey1() {
        return KEY_1;
    }

    static ModifiedKey getKey2() {
        return KEY_2;
    }

    static ModifiedKey getKey3() {
        return KEY_3;
    }

    static ModifiedKey getKey4() {
        return KEY_4;
    }

    static ModifiedKey getKey5() {
        return KEY_5;
    }

    static ModifiedKey getKey6() {
        return KEY_6;
    }

    static ModifiedKey getKey7() {
        return KEY_7;
    }

    static ModifiedKey getKey8() {
        return KEY_8;
    }

    static ModifiedKey getKey9() {
        return KEY_9;
    }

    static ModifiedKey getKey0() {
        return KEY_0;
    }

    /**
     * Letter accessors, called only by LettersLayout among the files here.
     */
    static VirtualKey getKeyQ() {
        return KEY_Q;
    }

    static VirtualKey getKeyW() {
        return KEY_W;
    }

    static VirtualKey getKeyE() {
        return KEY_E;
    }

    static VirtualKey getKeyR() {
        return KEY_R;
    }

    static VirtualKey getKeyT() {
        return KEY_T;
    }

    static VirtualKey getKeyY() {
        return KEY_Y;
    }

    static VirtualKey getKeyU() {
        return KEY_U;
    }

    static VirtualKey getKeyI() {
        return KEY_I;
    }

    static VirtualKey getKeyO() {
        return KEY_O;
    }

    static VirtualKey getKeyP() {
        return KEY_P;
    }

    static VirtualKey getKeyA() {
        return KEY_A;
    }

    static VirtualKey getKeyS() {
        return KEY_S;
    }

    static VirtualKey getKeyD() {
        return KEY_D;
    }

    static VirtualKey getKeyF() {
        return KEY_F;
    }

    static VirtualKey getKeyG() {
        return KEY_G;
    }

    static VirtualKey getKeyH() {
        return KEY_H;
    }

    static VirtualKey getKeyJ() {
        return KEY_J;
    }

    static VirtualKey getKeyK() {
        return KEY_K;
    }

    static VirtualKey getKeyL() {
        return KEY_L;
    }

    static VirtualKey getKeyZ() {
        return KEY_Z;
    }

    static VirtualKey getKeyX() {
        return KEY_X;
    }

    static VirtualKey getKeyC() {
        return KEY_C;
    }

    static VirtualKey getKeyV() {
        return KEY_V;
    }

    static VirtualKey getKeyB() {
        return KEY_B;
    }

    static VirtualKey getKeyN() {
        return KEY_N;
    }

    static VirtualKey getKeyM() {
        return KEY_M;
    }

    /**
     * Punctuation accessors; SymbolsLayout calls withLabel on several of these, which returns a
     * new key and leaves the shared one unchanged.
     */
    static ModifiedKey getComma() {
        return KEY_COMMA;
    }

    static ModifiedKey getPeriod() {
        return KEY_PERIOD;
    }

    static ModifiedKey getOpenBracket() {
        return KEY_OPEN_BRACKET;
    }

    static ModifiedKey getCloseBracket() {
        return KEY_CLOSE_BRACKET;
    }

    static ModifiedKey getQuote() {
        return KEY_QUOTE;
    }

    static ModifiedKey getBackslash() {
        return KEY_BACKSLASH;
    }

    static ModifiedKey getSlash() {
        return KEY_SLASH;
    }

    static ModifiedKey getEquals() {
        return KEY_EQUALS;
    }

    static ModifiedKey getMinus() {
        return KEY_MINUS;
    }

    static ModifiedKey getSemicolon() {
        return KEY_SEMICOLON;
    }

    static ModifiedKey getBackquote() {
        return KEY_BACKQUOTE;
    }
}
