package jxmlable;

/** A map that is saved as XML: its keys are of one class, its values of the given classes. */
public interface MapOfXmlables {
  Class getKeyClass();

  /**
   * Several value classes, because each value is written under its own class's name.
   */
  Class[] getValueClasses();
}
