/*
 * Relays account events to the PositionController's event queue, some unchanged and some wrapped
 * in a task or an array, so the queue's post decides how each is handled. Model dimension requests
 * become the shared models-changed event, but only for specs that support models.
 */
package jalrotor;

import jalrotor.defaults.AccountSpec;

import jfix.FixDimensionRequest.RequestType;

class AccountEventListener extends NoOpAccountListener {

    final PositionController controller;

    private AccountEventListener(PositionController controller) {
        this.controller = controller;
    }

    @Override
    public void onAccountUpdate(AccountUpdate upd) {
        PositionController.getQueue(controller).post(upd);
    }

    @Override
    public void onPosition(AccountTagValue acctEntry, boolean isIB) {
        PositionController.getQueue(controller).post(acctEntry);
    }

    @Override
    public void onPortfolio(AccountPosition entry, PortfolioType type) {
        // Non-IB portfolio entries are posted as a PositionUpdateTask. Outside compact mode that
        // is all; in compact mode the raw entry is posted as well. IB entries are posted raw only.
        if (type != PortfolioType.IB) {
            PositionController.getQueue(controller).post(new PositionUpdateTask(this, entry, type));
            if (!AccountColumn.compactMode)
                return;
        }
        PositionController.getQueue(controller).post(entry);
    }

    @Override
    public void onPositions(AccountTagValue[] positions) {
        PositionController.getQueue(controller).post(positions);
    }

    @Override
    public void onOrder(AccountPosition order) {
        // The single order is wrapped in a one-element array so the queue receives an
        // AccountPosition[], which it routes apart from a lone AccountPosition.
        PositionController.getQueue(controller).post(new AccountPosition[] {order});
    }

    @Override
    public void onPositionRemoved(AccountTagValue action, boolean isIB) {
        PositionController.getQueue(controller).post(action);
    }

    @Override
    public void onDimensionRequest(AccountSpec spec, RequestType requestType, String modelName) {
        // Specs without model support post nothing.
        if (!spec.supportsModels())
            return;

        // CREATE_MODEL posts the shared models-changed event in either mode. DELETE_MODEL posts it
        // only outside compact mode, and any other request type posts nothing.
        if (requestType == RequestType.CREATE_MODEL
                || (!AccountColumn.compactMode && requestType == RequestType.DELETE_MODEL))
            PositionController.getQueue(controller).post(PositionController.getModelsChangedEvent());
    }

    /**
     * The marker argument is not stored; this constructor just delegates to the private one.
     */
    AccountEventListener(PositionController controller, AccessMarker marker) {
        this(controller);
    }
}
