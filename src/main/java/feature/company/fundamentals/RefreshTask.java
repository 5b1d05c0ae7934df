package feature.company.fundamentals;

/**
 * Runs SectionsManager.refresh for the owner as a Runnable.
 */
class RefreshTask implements Runnable {
  final SectionsManager owner;

  RefreshTask(final SectionsManager owner) {
    super();
    this.owner = owner;
  }

  public void run() {
    SectionsManager.refresh(this.owner);
  }
}
