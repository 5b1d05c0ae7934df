package com.ib.nia.service;

/**
 * Receives the results of a request; each result message hands itself to the callback kind it is
 * for.
 */
public interface ResultCallback {
}
