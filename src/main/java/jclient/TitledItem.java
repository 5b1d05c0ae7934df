package jclient;

/**
 * Provides a title at runtime.
 */
public interface TitledItem {
  String getTitle();
}
