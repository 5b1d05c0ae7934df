package jclient;

public class UpgradeNotice {
}
