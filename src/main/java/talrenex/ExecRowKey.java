package talrenex;

/**
 * The key of a row of the trades tree: the id it groups by and its index (-1 for a position row).
 */
class ExecRowKey
{
    private final String id;
    private final int index;

    ExecRowKey(String id, int index)
    {
        this.id = id;
        this.index = index;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof ExecRowKey && ((ExecRowKey) obj).index == index && jutils.Log.areEqual(((ExecRowKey) obj).id, id);
    }

    @Override
    public int hashCode()
    {
        // Matches equals: equal keys get equal hashes, and a null id hashes as 0.
        return (id == null ? 0 : id.hashCode()) * 31 + index;
    }
}
