package jclient;

public class AuditGenerateTask {
}
