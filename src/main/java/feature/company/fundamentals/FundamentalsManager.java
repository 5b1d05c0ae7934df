/*
 * Opens, refreshes, reloads and closes fundamentals panels held in detached pages. A refresh first
 * selects the fundamentals selector. It then either shows the empty instrument or resolves the
 * underlying asynchronously through UnderlyingLookupCallback. openWith is the package entry into
 * the permission check and openFor. An existing panel for an instrument is found by searching the
 * client's tabs with a ReportFilter, and showOrUpdate either builds and shows a new presenter or
 * reloads the panel it found.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.logic.FundamentalsPage;
import feature.company.fundamentals.logic.FundamentalsPresenter;
import feature.company.fundamentals.types.SectionDef;

import feature.selector.SelectorTypes;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.TabWindow;

import belvalio.FundamentalsContent;

import trader.common.DockSlot;
import trader.tab.DetachedPage;
import trader.tab.DockPosition;
import trader.tab.Tab;

public class FundamentalsManager {

  public static int FLOW = 0;
  
  private static ClientContext app() {
    return ClientContext.getInstance();
  }

  public FundamentalsManager() {
    super();
  }

  public void open(final DetachedPage page, final FundamentalsContent content) {
    FundamentalsPresenter presenter = new FundamentalsPresenter(content);
    page.addContent(presenter.getView(), DockPosition.PRIMARY);
    FundamentalsManager.attachPanel(page, presenter);
  }

  public void refreshSections(final Instrument2 account, final SectionDef sectionType) {
    app().getSelectors().select(SelectorTypes.FUNDAMENTALS);
    
    // For an undefined instrument, close() shows Instrument2.NONE in a new window on the active
    // slot instead of looking anything up.
    if (Instrument2.isUndefined(account)) {
      this.close();
    } else {
      account.lookupUnderlying(new UnderlyingLookupCallback(this, sectionType, account));
    }
  }

  public void refresh(final Instrument2 account) {
    this.refreshSections(account, (SectionDef) SectionDef.DEFAULT.value());
  }

  public void openDefault(final DetachedPage page) {
    this.showOrUpdate(page, Instrument2.NONE, DockPosition.DETACHED, (SectionDef) SectionDef.DEFAULT.value());
  }

  public void close() {
    this.closeIn((DetachedPage) null);
  }

  public void closeIn(final DetachedPage userSelectedPage) {
    // A given page receives the empty instrument directly; without one, openFor uses the active
    // dock slot.
    if (userSelectedPage != null) {
      this.showOrUpdate(userSelectedPage, Instrument2.NONE, DockPosition.DETACHED, (SectionDef) SectionDef.DEFAULT.value());
      return;
    }

    this.openFor(Instrument2.NONE, DockPosition.DETACHED, (SectionDef) SectionDef.DEFAULT.value());
  }

  public FundamentalsPage findLogic(final Instrument2 acctInfo) {
    // Returns the tab that the tab registry finds for a ReportFilter on this instrument, cast to
    // FundamentalsPage, or null.
    Tab tab = app().getTabs().find(new ReportFilter(this, acctInfo));
    if (tab == null)
      return null;
    return (FundamentalsPage) tab;
  } 

  private void openIfAllowed(final Instrument2 acctInfo, final DockPosition position, final SectionDef type) {
    // Instruments without trading permission are dropped without any message.
    if (!ClientContext.getInstance().getTrading().getPermissions().isPermitted(acctInfo)) {
      return;
    }
    this.openFor(acctInfo, position, type);
  }

  private void openFor(final Instrument2 acctInfo, final DockPosition oldPosition, final SectionDef type) {
    // Nothing opens when there is no active slot or the slot refuses. If the new TabWindow already
    // holds a FundamentalsPage, only its instrument is changed.
    DockSlot slot = app().getTabs().getActiveSlot();
    if (slot != null) {
      if (slot.canOpen()) {
        DetachedPage page = new TabWindow(app(), slot);
        FundamentalsPage logic = (FundamentalsPage) page.findContent(FundamentalsPage.class);
        if (logic == null) {
          this.showOrUpdate(page, acctInfo, oldPosition, type);
        } else {
          logic.setInstrument(acctInfo);
        }
      }
    }
  }

  /*
   * Opens a new panel for the instrument, or updates the panel already showing it.
   */
  private void showOrUpdate(DetachedPage page, final Instrument2 acctInfo, final DockPosition oldPosition, final SectionDef type) {
    FundamentalsPage logic = this.findLogic(acctInfo);
    if (logic == null) {
      FundamentalsPresenter presenter = new FundamentalsPresenter(new FundamentalsContent());
      presenter.reset();
      presenter.load(acctInfo, type);
      presenter.setOpenedAt(System.currentTimeMillis());
      
      page.addContent(presenter.getView(), oldPosition);
      page.prepare();
      // keep the chart small while the page is being shown
      presenter.getView().getChart().getComponent().setPreferredSize(new Dimension(3, 3));
      // The finally clears the preferred size again, even when showing the page throws.
      try {
        page.setVisible(true);
      } finally {
        presenter.getView().getChart().getComponent().setPreferredSize(null);
      }
      page.addWindowFocusListener(new FocusOnActivateListener(this, presenter));
      // Width is fixed at 1024 while the page keeps the height it already has.
      page.setSize(1024, page.getSize().height);
      FundamentalsManager.attachPanel(page, presenter);
      // Queued on the event thread so it runs after the page has been shown.
      SwingUtilities.invokeLater(new DemoPopupTask(this, page, presenter));
    } else {
      // An existing panel is loaded with the new instrument and section type, then hide activates
      // it and reloads it.
      logic.getPresenter().load(acctInfo, type);

      this.hide(logic);
    }
  }

  /*
   * Reloads the panel showing the instrument, if there is one.
   */
  public boolean reloadIfOpen(final Instrument2 acctInfo) {
    FundamentalsPage logic = this.findLogic(acctInfo);
    if (logic != null) {
      // The panel counts as open even for an undefined instrument; it is just not reloaded.
      if (!Instrument2.isUndefined(acctInfo)) {
        logic.getPresenter().reset();
        logic.getPresenter().reload(acctInfo, false);
      }
      return true;
    }
    return false;
  }

  public boolean closeIfOpen(final Instrument2 acctInfo) {
    FundamentalsPage logic = this.findLogic(acctInfo);
    if (logic != null) {
      this.hide(logic);
      return true;
    }
    return false;
  }

  /**
   * Activates the page, then resets and reloads the presenter with the instrument its model holds,
   * skipping undefined instruments.
   */
  private void hide(final FundamentalsPage logic) {
    logic.activate();
    final Instrument2 acctInfo = logic.getModel().getInstrument();
    if (!Instrument2.isUndefined(acctInfo)) {
      logic.getPresenter().reset();
      logic.getPresenter().reload(logic.getModel().getInstrument(), false);
    }
  }

  private static void attachPanel(DetachedPage page, final FundamentalsPresenter presenter) {
    // Only the first content of a page supplies the header; later contents leave the header
    // unchanged.
    if (page.getContentCount() == 1) {
      page.setHeader(presenter.getHeader().getPanel());
    }
  }
  
  static void openWith(FundamentalsManager mgr, final Instrument2 acctInfo, final DockPosition oldPosition, final SectionDef type) {
    mgr.openIfAllowed(acctInfo, oldPosition, type);
  }

  static ClientContext appAccess() {
    return app();
  }


}
