/*
 * Callback interface that receives a Contract2 through onEvent.
 */
package jclient;

import jfix.Contract2;

public interface ContractListener {

    void onEvent(Contract2 feature);
}
