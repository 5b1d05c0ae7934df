/*
 * Bridges contract resolution to a contract request: a resolved instrument's security definition
 * goes to the processor, while a resolution failure is logged and reported through the controller
 * as error 200.
 */
package ixnorel;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.ContractCallback;

class DataListener implements ContractCallback
{
    final ContractProcessor processor;
    final ContractRequest controller;


    DataListener(ContractRequest controller, ContractProcessor processor)
    {
        this.controller = controller;
        this.processor = processor;
    }


    public void onContract(Instrument2 instrument) {
        processor.onSecDef(instrument.getSecDef());
    }

    
    public void onError(String errorMsg) {
        Log.error(errorMsg);
        controller.sendTo(ApiErrors.ERROR_200);
    }
}
