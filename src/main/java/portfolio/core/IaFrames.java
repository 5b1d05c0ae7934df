package portfolio.core;

import javax.swing.JInternalFrame;

import jclient.ClientContext;

import riskenv.ia.PortfolioAnalysisIf;
import riskenv.risknav.PortfolioAnalysisFrameIf;

/**
 * The Risk Navigator's windows of a session: each analysis opens in a frame of its own on the
 * navigator's desktop, and its portfolio is chosen.
 */
public class IaFrames {

    /** the frame of one analysis, titled by its portfolio */
    static class AnalysisFrame extends JInternalFrame implements PortfolioAnalysisFrameIf {
        private final PortfolioAnalysisIf analysis;

        AnalysisFrame(PortfolioAnalysisIf analysis) {
            // The title is the portfolio's name when the frame opens; a later rename does not
            // change it.
            super(analysis.getPortfolio().getName(), true, true, true, true);
            this.analysis = analysis;
            setSize(400, 300);
        }

        public PortfolioAnalysisIf getAnalysis() {
            return analysis;
        }
    }

    private final IaController controller;

    public IaFrames(ClientContext client) {
        controller = new IaController(client);
    }

    public void open(PortfolioAnalysisIf analysis) {
        IaFrame frame = controller.frame();
        AnalysisFrame analysisFrame = new AnalysisFrame(analysis);
        // The same object serves as both the Swing frame and the analysis frame it stands for.
        frame.addAnalysis(analysisFrame, analysisFrame);
        // select adds the name when the chooser does not offer it yet.
        IaFrame.portfolioChooser(frame).select(analysis.getPortfolio().getName());
        // Shown only after the analysis is added, so the window appears with it.
        frame.setVisible(true);
    }
}
