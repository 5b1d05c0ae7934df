package jclient;

public interface SettingsItem {
}
