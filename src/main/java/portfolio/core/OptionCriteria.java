package portfolio.core;

/**
 * What a position calculation counts an option position by: the option's own model or the
 * underlying's price.
 */
public class OptionCriteria {
    public static final OptionCriteria MODEL = new OptionCriteria("Model");
    public static final OptionCriteria UNDERLYING = new OptionCriteria("Underlying");

    private final String name;

    /**
     * The constructor is private, so MODEL and UNDERLYING are the only instances and can be
     * compared with ==.
     */
    private OptionCriteria(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
