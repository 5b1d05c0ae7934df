package jclient;

public class XmlFileFilter {
}
