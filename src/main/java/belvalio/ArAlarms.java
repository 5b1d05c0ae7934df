package belvalio;

import java.util.ArrayList;

import jxmlable.DontObfuscate;

/** The alarms of the user, kept with the UI settings and read from the alarms file */
public class ArAlarms extends ArrayList<Object> implements DontObfuscate {
}
