/*
 * Holds five share actions built from one HotkeyMgr: pre-borrow, loan, return, recall and rerate.
 * dispatchWithMenu turns a row and selection provider into a single SelectionRequest and offers it
 * to each action in that fixed order through SelectionHelper.apply. dispatch is the same call with
 * MenuContext.UNKNOWN. Each action is created once in the constructor and shared by all later
 * dispatches.
 */
package jclient.action;

import jclient.Row;

import pelbetec.HotkeyMgr;
import pelbetec.LoanSharesAction;
import pelbetec.PreBorrowSharesAction;
import pelbetec.RecallSharesAction;
import pelbetec.RerateAction;
import pelbetec.ReturnSharesAction;
import pelbetec.selection.Context;
import pelbetec.selection.MenuContext;
import pelbetec.selection.SelectionHelper;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionRequest;

import trader.action.BoundAction;
import trader.common.hotkey.HotkeyCommand;

public class HotkeyActions {
    /**
     * Supplies the HotkeyMgr that every action factory receives.
     */
    private final HotkeyCommand hotkeyCommand;
    private final BoundAction preBorrowAction;
    private final BoundAction loanAction;
    private final BoundAction returnAction;
    private final BoundAction recallAction;
    private final BoundAction rerateAction;

    public BoundAction getPreBorrowAction() {
        return this.preBorrowAction;
    }

    public BoundAction getLoanAction() {
        return this.loanAction;
    }

    public BoundAction getReturnAction() {
        return this.returnAction;
    }

    public BoundAction getRecallAction() {
        return this.recallAction;
    }

    public BoundAction getRerateAction() {
        return this.rerateAction;
    }

    private HotkeyMgr getHotkeyMgr() {
        return this.hotkeyCommand.getHotkeyMgr();
    }

    /**
     * hotkeyCommand must be assigned first, because getHotkeyMgr reads it for each factory call
     * below.
     */
    public HotkeyActions(HotkeyCommand hotkeyCommand) {
        this.hotkeyCommand = hotkeyCommand;
        this.preBorrowAction = PreBorrowSharesAction.FACTORY.create(getHotkeyMgr());
        this.loanAction = LoanSharesAction.FACTORY.create(getHotkeyMgr());
        this.returnAction = ReturnSharesAction.FACTORY.create(getHotkeyMgr());
        this.recallAction = RecallSharesAction.FACTORY.create(getHotkeyMgr());
        this.rerateAction = RerateAction.FACTORY.create(getHotkeyMgr());
    }

    public void dispatch(Row row, Context context, SelectionProvider selectionProvider) {
        dispatchWithMenu(row, context, selectionProvider, MenuContext.UNKNOWN);
    }

    public void dispatchWithMenu(Row row, Context context, SelectionProvider selectionProvider, MenuContext menuContext) {
        // Selection items come from the row together with the provider. The request also carries
        // the provider's target and the given context.
        SelectionItem[] items = SelectionHelper.collect(row, selectionProvider);
        SelectionRequest selectionRequest = new SelectionRequest(items, context, selectionProvider.getTarget());
        // The menu context is set before any action sees the request.
        selectionRequest.setMenuContext(menuContext);
        // All five actions receive the same request object, in the order pre-borrow, loan, return,
        // recall, rerate.
        SelectionHelper.apply(selectionRequest, this.preBorrowAction);
        SelectionHelper.apply(selectionRequest, this.loanAction);
        SelectionHelper.apply(selectionRequest, this.returnAction);
        SelectionHelper.apply(selectionRequest, this.recallAction);
        SelectionHelper.apply(selectionRequest, this.rerateAction);
    }
}
