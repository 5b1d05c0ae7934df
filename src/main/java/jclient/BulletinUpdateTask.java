package jclient;

public class BulletinUpdateTask {
}
