package obtator.jconnection;

/** The services a client frame reaches over its connection; they are the frame's Controller. */
public interface ConnectionServices extends Controller {
}
