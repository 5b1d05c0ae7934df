package jclient;

/**
 * Marks a listener of the client's market-data updates; the updates themselves come through the
 * listener interfaces it also implements.
 */
public interface ClientUbInterface {
}
