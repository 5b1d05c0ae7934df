package jclient;

/**
 * Handed the option model session of an instrument.
 */
public interface ModelSessionListener {
   void onSession(optionmodel.ModelSession session);
}
