package talrenex;

/**
 * The risk figures a position calculation gives beside its greeks; none where a calculation has
 * no risk model.
 */
public class RiskMetrics
{
}
