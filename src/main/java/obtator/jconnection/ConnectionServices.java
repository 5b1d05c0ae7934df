package obtator.jconnection;

/** The services a client frame reaches over its connection. */
public interface ConnectionServices {
}
