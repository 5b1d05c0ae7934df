package jclient;

public class UpgradeCheck {
}
