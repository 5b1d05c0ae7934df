package jclient;

/**
 * Content that is saved with the settings and read back by field name (see jxmlable.XmlParser).
 */
public interface Persistable {
}
