package jclient;

public class AuditFinishTask {
}
