package talrenex;

/**
 * The size of one leg still open in a combo segment (signed by the leg's side), and the id of the
 * last execution that reduced it.
 */
public class SegmentSize {
    private int size;
    /**
     * Null until an execution has reduced the size.
     */
    private String execId;

    public SegmentSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    /**
     * Stored as given, with no check of its sign.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public String getExecId() {
        return execId;
    }

    public void setExecId(String execId) {
        this.execId = execId;
    }
}
