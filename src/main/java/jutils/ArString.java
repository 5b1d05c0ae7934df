package jutils;

import java.util.ArrayList;

import jxmlable.DontObfuscate;

/** A saved list of strings, such as recently used order references */
public class ArString extends ArrayList<String> implements DontObfuscate {
}
