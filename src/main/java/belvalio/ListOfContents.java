package belvalio;

import java.util.ArrayList;

import jxmlable.DontObfuscate;

/** The contents of a window, in order */
public class ListOfContents extends ArrayList<AbstractContent> implements DontObfuscate {

    /** A new, empty content of the given class */
    public static AbstractContent createContent(Class contentClass) {
        try {
            // The class needs a no-argument constructor that can be called. If it has none, or the
            // class is abstract, the failure is rethrown as IllegalArgumentException.
            return (AbstractContent) contentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create content " + contentClass.getName(), e);
        }
    }
}
