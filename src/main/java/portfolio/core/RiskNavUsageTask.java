/*
 * Reports one use of the RiskNav feature to the usage statistics service.
 */
package portfolio.core;

class RiskNavUsageTask implements Runnable {
  final RiskNavLauncher owner;
  RiskNavUsageTask(RiskNavLauncher _owner) { owner = _owner; }
  
  public void run() {
    IaServices.getInstance().getUsageStatistics().reportFeature(IAUsageStatistics.IaFeature.RiskNav);
  }
}
