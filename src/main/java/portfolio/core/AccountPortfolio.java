package portfolio.core;

import jalrotor.PortfolioType;
import jalrotor.AccountPosition;

import riskfeed.api.AccountITF;

public class AccountPortfolio extends Portfolio {

  private final AccountITF account2;
  private final AccountPosition position;
  
  public AccountITF getAccount2() {
    return account2;
  }
    
  public AccountPortfolio(AccountPosition _position) {
    super(PortfolioType.ACCOUNTSPEC);
    position = _position;
    account2 = new ExpiryGroup(this);
  }

  @Override
  public String getName() {
    // Built as "@@" + base name + "@" + account code, e.g. "@@Main@U123", so each account gets its
    // own name; getBaseName returns the plain one.
    return "@@" + super.getName() + "@" + position.getAccountCode();    
  }
  
  @Override
  public boolean isAccountSpecific() {
    return true;
  }

  public String getBaseName() {
    return super.getName();
  }

  
  static AccountPosition getPosition(AccountPortfolio p) {
    return p.position;
  }



}
