package jclient.version;

public class VersionInfo {
}
