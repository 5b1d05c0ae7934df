package jutils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Writes an object's fields for the log as name=value pairs, those of its superclasses first;
 * static and transient fields are left out, and the "m_" prefix is dropped from names.
 */
public class ObjectDumper {
    public static String dump(Object o) {
        StringBuilder sb = new StringBuilder();
        // The object must not be null: its class is read first.
        dump(sb, o.getClass(), o);
        return sb.toString();
    }

    private static void dump(StringBuilder sb, Class c, Object o) {
        if (c == null || c == Object.class) {
            return;
        }
        // The superclass fields are written before this class's own.
        dump(sb, c.getSuperclass(), o);
        for (Field f : c.getDeclaredFields()) {
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                continue;
            }
            try {
                // Needed to read private fields. If access is refused, the RuntimeException is
                // caught and the field is passed over.
                f.setAccessible(true);
                String name = f.getName();
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(name.startsWith("m_") ? name.substring(2) : name).append('=').append(f.get(o));
            } catch (IllegalAccessException | RuntimeException e) {
                // a field that can't be read is left out
            }
        }
    }
}
