package jalrotor.defaults;

import feature.clearing.SymbolUtil;
import feature.configure.AccountItem;

import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import veldaren.ItemComboBox;

import trader.common.tag.DefaultLocationTag;
import trader.order.entry.OrderEntryBase;

/**
 * A single-row panel: the account label, the account combo and a blank cell.
 */
public class DefaultAccountPanel
   extends AccountPanelBase
{

   private final ItemComboBox   accountCombo        = new ItemComboBox();
   private MultiAccountDefault account;

   public DefaultAccountPanel(ButtonGroup buttongroup, FutureLeaf registry)
   {
      super( DefaultLocationTag.DEFAULT_ACCOUNT, buttongroup, registry );
   }

   @Override
   public void addControls()
   {
      addComponent( DefaultLocationTag.ACCOUNT.createLabel() );
      addComponent( accountCombo );
      // Blank label that fills the third column so column widths line up with other panels.
      addComponent( new JLabel() );
   }

   @Override
   public void addListeners()
   {
      accountCombo.addActionListener( new AccountComboListener( this ) );
   }

   @Override
   public void loadValues()
   {
      accountCombo.setSelectedItem( OrderEntryBase.DEFAULT_ITEM );
   }

   protected JComboBox getAccountCombo()
   {
      return accountCombo;
   }

   /**
    * The list is repopulated before selecting, so the stored account can match an item. When flag
    * is false the combo is disabled. A later setEnabled on the panel re-enables it if the box is
    * ticked.
    */
   public void loadAccount(MultiAccountDefault multiaccountdefault,
                                    boolean flag)
   {
      account = multiaccountdefault;
      populateAccounts();
      if( account.hasAccount() )
      {
         accountCombo.setSelectedItem( AccountItem.forAccount( SymbolUtil.resolve( account.getAccount() ) ) );
         setSelected2( true );
      }
      if( !flag )
      {
         accountCombo.setEnabled( false );
      }

   }

   protected void populateAccounts()
   {
      // Account items are built from a copy of the context's account list.
      AccountItem aaccountspec[] = AccountItem.fromList(new ArrayList(context().getAccounts()));

      accountCombo.setItems( aaccountspec );
   }

   /**
    * When the selection is an AccountItem, the account's entries are replaced by that one account.
    * Any other selection leaves them untouched. Always reports success.
    */
   @Override
   public boolean save()
   {
      int i = 0;
      boolean flag = accountCombo.getSelectedItem() instanceof AccountItem;
      do
      {
         if( i != 0 )
         {
            break;
         }
         else if( flag )
         {
            String s = AccountItem.accountOf( accountCombo.getSelectedItem() );
            account.clear();
            AccountSpec accountspec = new AccountSpec( s );
            account.add( accountspec );
            break;
         }
         else
         {
            i = 1;
         }
      }
      while( !AccountSpec.flagged );
      return true;
   }

   @Override
   public void reset()
   {

   }

   /**
    * Static access to the combo for code outside the subclass chain.
    */
   static ItemComboBox comboOf(DefaultAccountPanel panel)
   {
      return panel.accountCombo;
   }

}
