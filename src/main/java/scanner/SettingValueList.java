package scanner;

import java.util.ArrayList;

import jxmlable.DontObfuscate;

/** The setting values a scan is sent with. */
public class SettingValueList extends ArrayList<SettingValue> implements DontObfuscate {
}
