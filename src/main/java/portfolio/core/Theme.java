package portfolio.core;

/**
 * The look of the risk tools' windows, one for the program.
 */
class Theme {
    /**
     * Created when the class loads; every caller shares this one instance.
     */
    private static final Theme INSTANCE = new Theme();

    static Theme getInstance() {
        return INSTANCE;
    }
}
