package jclient;

public class AuditErrorTask {
}
