package jclient;

/**
 * A frame whose place in the window stack is saved and restored.
 */
public interface RestorableFrame extends ClientFrame {
}
