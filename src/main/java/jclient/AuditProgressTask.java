package jclient;

public class AuditProgressTask {
}
