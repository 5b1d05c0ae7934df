package jxmlable;

/** Marks a class whose names must stay as written, since they are found by name (settings, reflection). */
public interface DontObfuscate {
}
