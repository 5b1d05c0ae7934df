package jutils;

/**
 * An instance of a class made the first time it is asked for, with the class's no-argument
 * constructor.
 */
public class LazyInstance {
    private final Class type;
    private Object instance;

    public LazyInstance(Class type) {
        this.type = type;
    }

    /**
     * Synchronized so two threads never make two instances; a failed construction leaves none and
     * the next call tries again.
     */
    public synchronized Object get() {
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make " + type.getName(), e);
            }
        }
        return instance;
    }
}
