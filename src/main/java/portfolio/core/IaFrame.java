/*
 * Builds the Risk Navigator window: a chooser on top and a desktop pane below, which holds the
 * main internal frame with the portfolio panel and one internal frame per analysis. The controller
 * creates one instance and reuses it, calling layOut and clearContent on it. The portfolios of
 * added analysis frames are gathered in openPortfolios. The frame listeners receive this window
 * and reach its parts through the static accessors.
 */
package portfolio.core;

import ia.gui.PortfolioPanel;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;

import ji18n.Language;

import jclient.ClientContext;

import riskenv.risknav.PortfolioAnalysisFrameIf;

/**
 * The Risk Navigator's window: the portfolio chooser and panel above a desktop of the portfolio
 * analyses; closing its main frame marks the Risk Navigator closed.
 */
class IaFrame extends JFrame {
    private final IaController owner;
    private final PortfolioChooser chooser = new PortfolioChooser();
    private final PortfolioPanel portfolioPanel = new PortfolioPanel();
    private final JDesktopPane desktop = new JDesktopPane();
    private final JInternalFrame mainFrame = new JInternalFrame(Language.get("Risk_Navigator"), true, true, true, true);
    /**
     * The synchronized wrapper guards single calls such as add and clear, but iterating the set
     * still needs its own lock held.
     */
    private final Set openPortfolios = Collections.synchronizedSet(new HashSet());

    IaFrame(IaController owner) {
        super(Language.get("Risk_Navigator"));
        this.owner = owner;
        // Hiding rather than disposing keeps this instance and its contents for the controller to
        // show again.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        mainFrame.addInternalFrameListener(new FrameCloseListener(this));
        layOut();
    }

    void layOut() {
        // Clearing first lets layOut run again, as it does after construction, without stacking
        // the chooser and desktop twice.
        getContentPane().removeAll();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(chooser, BorderLayout.NORTH);
        getContentPane().add(desktop, BorderLayout.CENTER);
        mainFrame.getContentPane().add(portfolioPanel);
        // The main frame goes onto the desktop only on the first layout; later calls just resize
        // and reshow it.
        if (mainFrame.getParent() == null) {
            desktop.add(mainFrame);
        }
        mainFrame.setSize(400, 300);
        mainFrame.setVisible(true);
        setSize(800, 600);
        // Every layout marks the Risk Navigator open again in the shared state, the first one
        // included.
        owner.application().state().setIaOpen(true);
    }

    void clearContent() {
        openPortfolios.clear();
        chooser.removeAllItems();
        // Only the chooser, the panel name and the set are emptied; analysis frames already on the
        // desktop stay.
        portfolioPanel.setPortfolioName("");
    }

    /** Shows the analysis frame on the desktop; its portfolio counts as open till it closes. */
    void addAnalysis(JInternalFrame frame, PortfolioAnalysisFrameIf analysisFrame) {
        openPortfolios.add(analysisFrame.getAnalysis().getPortfolio());
        frame.addInternalFrameListener(new PortfolioFrameListener(this, analysisFrame));
        desktop.add(frame);
        frame.setVisible(true);
    }

    static IaController owner(IaFrame frame) {
        return frame.owner;
    }

    static Set openPortfolios(IaFrame frame) {
        return frame.openPortfolios;
    }

    /** the Risk Navigator shows its portfolios under their display names */
    static boolean showDisplayNames() {
        return ClientContext.getInstance().getSettings().getIaSettings().isSelected();
    }

    static PortfolioChooser portfolioChooser(IaFrame frame) {
        return frame.chooser;
    }

    static PortfolioPanel portfolioPanel(IaFrame frame) {
        return frame.portfolioPanel;
    }
}
