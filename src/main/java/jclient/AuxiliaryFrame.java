package jclient;

/**
 * A helper frame (not a trading window): it gets a smaller title icon and keeps its size.
 */
public interface AuxiliaryFrame {
}
