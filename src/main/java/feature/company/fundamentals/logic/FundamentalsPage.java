package feature.company.fundamentals.logic;

import belvalio.FundamentalsContent;

import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.ActiveSectionsCallback;
import feature.company.fundamentals.SectionsDialog;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.ui.FundamentalsUi;
import feature.company.fundamentals.types.FundamentalsValue;
import feature.company.fundamentals.types.SectionDef;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

import pelbetec.selection.SelectionProvider;

import trader.action.TaskHandle;
import trader.common.EventSource;
import trader.common.TabLayout;
import trader.common.tag.LocalizedText;
import trader.common.tag.Tag;
import trader.tab.PagePanel;
import trader.tab.Tab;
import trader.tab.TabHost;
import trader.tab.TabView;

/**
 * The tab of a fundamentals page: the report chosen above, the text of the report of the page's
 * instrument below it. Its presenter loads the reports; choosing another report loads that one, Back
 * and Forward go through the reports gone to, and Sections opens the sections dialog of the company
 * pages, whose choice becomes the active sections.
 */
public class FundamentalsPage extends Tab {
	private final FundamentalsPresenter presenter;
	private final FundamentalsContent content;
	private final PagePanel host;
	private final JComboBox reports;
	private final JTextArea report = new JTextArea(30, 80);
	private final JButton back = new JButton(new Tag("Back").text());
	private final JButton forward = new JButton(new Tag("Forward").text());
	private final FundamentalsUi sections = new FundamentalsUi();

	public FundamentalsPage(FundamentalsPresenter presenter, FundamentalsContent content) {
		super(content);
		this.presenter = presenter;
		this.content = content;
		// The host is handed this page while the page is still being built.
		this.host = new PagePanel(this);
		// The report choices are read once here; later changes to the presenter's selections do
		// not reach the combo.
		this.reports = new JComboBox(presenter.getSelections());
		report.setEditable(false);
		report.setLineWrap(true);
		JPanel top = new JPanel(new BorderLayout());
		JPanel history = new JPanel();
		history.add(back);
		history.add(forward);
		top.add(history, BorderLayout.WEST);
		top.add(reports, BorderLayout.CENTER);
		JButton sectionsButton = new JButton(LocalizedText.SECTIONS_TITLE.text());
		sections.add(sectionsButton);
		top.add(sections, BorderLayout.EAST);
		host.add(top, BorderLayout.NORTH);
		back.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FundamentalsPage.this.presenter.back();
			}
		});
		forward.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FundamentalsPage.this.presenter.forward();
			}
		});
		sectionsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showSections();
			}
		});
		host.add(new JScrollPane(report), BorderLayout.CENTER);
		// The content options are attached to the report area shown below.
		content.attach(report);
		reports.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FundamentalsType type = (FundamentalsType) reports.getSelectedItem();
				// show's setSelectedItem also fires this listener. The type check keeps it from
				// reloading the report just shown.
				if (type != null && type != FundamentalsPage.this.presenter.getSection().getType())
					FundamentalsPage.this.presenter.load(FundamentalsPage.this.presenter.getInstrument(), new SectionDef(type));
			}
		});
	}

	public FundamentalsPresenter getPresenter() {
		return presenter;
	}

	public FundamentalsModel getModel() {
		return presenter;
	}

	public FundamentalsPresenter getController() {
		return presenter;
	}

	public FundamentalsContent getContent() {
		return content;
	}

	/** The page shows the instrument from now on, in the report it shows. */
	public void setInstrument(Instrument2 instrument) {
		// Keeps the current report; only the instrument changes.
		presenter.load(instrument, presenter.getSection());
	}

	/** Brings the page's window to the front with this tab shown. */
	public void activate() {
		bringToFront();
	}

	/** the area the report is shown in */
	public TabView getChart() {
		// A new view each call. Its instrument is read from the presenter when asked, not when
		// made.
		return new TabView() {
			public Component getComponent() {
				return report;
			}

			public Instrument2 getInstrument() {
				return presenter.getInstrument();
			}
		};
	}

	/** Opens the sections dialog on the active sections of the company pages. */
	void showSections() {
		// The sections load on their own thread, and the callback comes from there. The dialog is
		// therefore built through Log.runLater rather than on that thread.
		ClientContext.getInstance().getCompanyFeatures().getSections().requestActiveSections(new ActiveSectionsCallback() {
			public void onSectionsLoaded(final ActiveSections active) {
				Log.runLater(new Runnable() {
					public void run() {
						new SectionsDialog(sections, active, active, false);
					}
				});
			}

			public void onSectionsError(String message) {
				// A load failure is only logged; no dialog opens.
				Log.error("Cannot load the fundamentals sections: " + message);
			}
		});
	}

	/** Shows the text, the report chosen selected above it; Back and Forward as the history allows. */
	void show(FundamentalsValue shown, String text) {
		// Back and Forward follow the presenter's history at each show.
		back.setEnabled(presenter.hasBack());
		forward.setEnabled(presenter.hasForward());
		// Fires the combo listener. It loads nothing, because shown is already the presenter's
		// section.
		reports.setSelectedItem(shown);
		report.setText(text);
		// The caret goes to the top so a new report starts at its beginning, not where the old
		// text was scrolled.
		report.setCaretPosition(0);
	}

	public SelectionProvider getSelectionProvider() {
		return SelectionProvider.NONE;
	}

	public EventSource getEventSource() {
		return null;
	}

	public void onInit() {
	}

	/** The page has no menu bar or tool bar of its own. */
	public JMenuBar createMenuBar() {
		return null;
	}

	public JToolBar createToolBar() {
		return null;
	}

	public TabHost getTabHost() {
		return host;
	}

	/** The page is titled after the instrument it shows. */
	public String getName() {
		Instrument2 instrument = presenter.getInstrument();
		// An undefined instrument gives the plain title.
		return Instrument2.isUndefined(instrument) ? "Fundamentals" : "Fundamentals - " + instrument.getSymbol();
	}

	public String getId() {
		return "Fundamentals";
	}

	public void setVisibleState(boolean b) {
		host.setVisible(b);
	}

	public void setFont(Font f) {
		reports.setFont(f);
		report.setFont(f);
	}

	/** There is no menu bar to show or hide. */
	public void setMenuVisible(boolean b) {
	}

	public JPopupMenu createPopupMenu() {
		return null;
	}

	public boolean matches(Instrument2 tw) {
		return presenter.getInstrument().matches(tw);
	}

	public boolean isMain() {
		return false;
	}

	public TabLayout getLayout() {
		return null;
	}

	public boolean isSaveable() {
		// Pages are not saved with the layout.
		return false;
	}

	public boolean isSingleton() {
		// Not a singleton, so several fundamentals pages can be open at once.
		return false;
	}

	public boolean isBusy() {
		// Busy for exactly as long as the presenter is loading a report.
		return presenter.isLoading();
	}

	public boolean isPrintable() {
		return false;
	}

	public TaskHandle scheduleTask(Runnable runnable) {
		return TaskHandle.runLater(runnable);
	}
}
