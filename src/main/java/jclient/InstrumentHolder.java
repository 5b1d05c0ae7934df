package jclient;

/** An object that stands for an instrument, which can be read and replaced */
public interface InstrumentHolder {
   Instrument2 getInstrument();

   void setInstrument( Instrument2 instrument);
}
