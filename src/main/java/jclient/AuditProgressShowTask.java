package jclient;

public class AuditProgressShowTask {
}
