package lannovio;

import jclient.Contract;

/**
 * The contract of the security a book window shows; none for a security without one.
 */
public class ContractModel
{
  private Contract contract;

  public void setContract(Contract contract)
  {
    // Null for a security that has no contract.
    this.contract = contract;
  }
}
