package scanner;

import java.util.Vector;

import jxmlable.DontObfuscate;

/** The settings of scan types, in the order offered. */
public class SettingList extends Vector<Setting> implements DontObfuscate {
}
