package optionmodel;

/**
 * The settings the option model prices with, one set for the program.
 */
public class OptionModelSettings {
    /**
     * One shared instance, reached through getInstance.
     */
    private static final OptionModelSettings INSTANCE = new OptionModelSettings();

    public static OptionModelSettings getInstance() {
        return INSTANCE;
    }
}
