package calrelor;

/** Why a circuit ended: a side closed or stayed silent past the timeout. */
public class CircuitException extends Exception {
    /**
     * The message names the side that closed or the seconds it stayed silent.
     */
    public CircuitException(String message) {
        super(message);
    }
}
