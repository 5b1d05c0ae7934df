package riskenv;

/**
 * The Risk Navigator's entry point as the client sees it. The Risk Navigator's own jars implement it
 * (loaded by portfolio.core.RiskNavLoader); the client only holds the instance.
 */
public interface RiskNavAdapterIf {
}
