package ia.var;

/**
 * The value-at-risk tool's state, held while the risk tools are connected.
 */
public class VarState extends ia.dependency.Dependency {
}
