package feature.company.fundamentals;

/**
 * Runs UnderlyingNode.refresh for the owner as a Runnable.
 */
class RefreshTask implements Runnable {
  final UnderlyingNode owner;

  RefreshTask(final UnderlyingNode the_owner) {
    super();
    this.owner = the_owner;
  }

  public void run() {
    UnderlyingNode.refresh(this.owner);
  }
}
