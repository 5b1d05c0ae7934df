package jtable.basic;

/**
 * Names the part of the program that builds a listener; only holders of a tag may build one.
 */
public interface AccessTag {
}
