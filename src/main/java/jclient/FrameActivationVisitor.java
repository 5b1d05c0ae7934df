package jclient;

public class FrameActivationVisitor {
}
