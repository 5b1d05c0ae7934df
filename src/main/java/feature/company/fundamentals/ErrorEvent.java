/*
 * Carries a failure text as an async message; the static getter reads the text back out for
 * whoever receives the message.
 */
package feature.company.fundamentals;

import jutils.async.AsyncMessage;

class ErrorEvent implements AsyncMessage {
  private final String message;

  public ErrorEvent(final String message) {
    super();
    this.message = message;
  }

  static String getMessage(final ErrorEvent msg) {
    return msg.message;
  }
}
