package jclient;

/**
 * How a symbol lookup matches what was typed.
 */
public enum LookupOption {
   /** the symbol exactly as typed */
   EXACT,
   /** every symbol starting with what was typed */
   PREFIX
}
