package jclient;

public class AuditWaitTask {
}
