package lannovio;

import jclient.ClientContext;

import jsecdef.SecurityProvider;

import trader.action.ActionContext;

/**
 * What a book window's parts work in: the session and the security the window shows.
 */
public interface ContextBase extends ActionContext, SecurityProvider
{
  /**
   * The client session the book window and its parts belong to.
   */
  ClientContext getSession();
}
