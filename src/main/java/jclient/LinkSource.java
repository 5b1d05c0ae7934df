package jclient;

/**
 * What a window hands to the windows linked with it when its selection changes.
 */
public interface LinkSource {
}
