package ixnorel;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.ContractCallback;

/**
 * Passes resolved contract details to the processor and reports lookup failures as ERROR_200.
 */
class DataListener implements ContractCallback
{
    final ContractProcessor processor;
    final CursorController controller;


    DataListener(CursorController controller, ContractProcessor processor)
    {
        this.controller = controller;
        this.processor = processor;
    }


    public void onData(Instrument2 instrument) {
        processor.processContract(instrument.getContractDetails());
    }

    
    public void onError(String errorMsg) {
        Log.error(errorMsg);
        controller.sendError(ApiErrors.ERROR_200);
    }
}
