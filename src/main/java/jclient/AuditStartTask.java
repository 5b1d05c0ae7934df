package jclient;

public class AuditStartTask {
}
