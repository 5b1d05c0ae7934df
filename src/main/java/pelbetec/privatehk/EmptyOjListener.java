/*
 * Implements ClientUbInterface with no members of its own; the constructor argument is ignored.
 */
package pelbetec.privatehk;

import jclient.ClientUbInterface;

class EmptyOjListener implements ClientUbInterface {
	EmptyOjListener(AccruedInterestTickAction t0) {}
}
