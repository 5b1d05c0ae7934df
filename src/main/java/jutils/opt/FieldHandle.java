/*
 * Wraps one reflected field to expose its name, modifiers and value.
 */
package jutils.opt;

import java.lang.reflect.Field;

/** A field of a class, read through reflection. */
public class FieldHandle {
  private final Field field;

  public FieldHandle(Field field) {
    this.field = field;
  }

  public void setAccessible() {
    field.setAccessible(true);
  }

  public int getModifiers() {
    return field.getModifiers();
  }

  public String getName() {
    return field.getName();
  }

  /**
   * Fails with IllegalAccessException if the field is inaccessible and setAccessible was not
   * called first.
   */
  public Object get(Object owner) throws IllegalAccessException {
    return field.get(owner);
  }
}
