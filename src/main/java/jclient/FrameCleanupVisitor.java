package jclient;

public class FrameCleanupVisitor {
}
