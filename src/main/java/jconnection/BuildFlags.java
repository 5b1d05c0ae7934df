package jconnection;

/** Build-time switch of the connection code; off in every shipped build. */
public class BuildFlags {
    public static boolean debug;
}
