package riskenv.risknav;

import riskenv.ia.PortfolioAnalysisIf;

/**
 * The Risk Navigator's window of one portfolio analysis.
 */
public interface PortfolioAnalysisFrameIf {
    /**
     * This is the portfolio analysis that this window shows.
     */
    PortfolioAnalysisIf getAnalysis();
}
