package com.ib.nia.control;

/**
 * A client of the NIA services: the side a request comes from and its results go back to. Messages
 * carry it with their request id.
 */
public interface ServiceLifecycle {
}
