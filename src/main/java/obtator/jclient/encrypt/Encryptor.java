package obtator.jclient.encrypt;

/**
 * What encrypts a connection's traffic, as the connection's listener gives it.
 */
public interface Encryptor {
}
