/*
 * One row of the summary table. A node built from tag values is either top-level, with its own
 * child list, or a child of such a node with no list; a node built from an AccountPosition is an
 * order row with neither parent nor children. Tag values and their counts are kept per tag and
 * overwritten by later batches; the parent's child list and expanded flag drive the tree marker,
 * and display names indent children and append any AccountType value.
 */
package jalrotor.summary;

import jalrotor.AccountTagValue;
import jalrotor.AccountPosition;
import jalrotor.defaults.AccountSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.ClientContext;

import jutils.Log;

import trader.cm.QuoteManager;

public class SummaryNode {
   private final AccountSpec account;
   private final SummaryNode parent;
   
   /**
    * Tag to value text; a later addValues with the same tag replaces the earlier entry.
    */
   private final Map values = new HashMap();
   /**
    * Tag to count, filled in step with values; getCount reports 0 for a tag never seen.
    */
   private final Map counts = new HashMap();
   private boolean expanded;
   private AccountPosition marketValue;
   
   /**
    * Null marks a leaf; only top-level nodes built from tag values get a list.
    */
   private List children;
   
   public AccountSpec getAccount() {
      return account;
   }
   
   public String getAccountName() {
      return account.getAccountName();
   }
   
   public String getStrategyName() {
      return account.getStrategyName();
   }
   
   public boolean isNameEmpty() {
      return Log.isNotEmpty( getAccountName() ); 
   }
   
   public boolean isLeaf() {
      return children == null;
   }
   
   public boolean hasChildren() {
      return children != null && children.size() > 0;
   }

   public int getChildCount() {
      return children == null ? 0 : children.size();
   }

   public boolean isExpanded() {
      return expanded;
   }
   
   public SummaryNode getParent() {
      return parent;
   }
   
   public List getChildren() {
      // Returns a new list, so changes to it leave the node's own children untouched.
      return new ArrayList( children);
   }
   
   public AccountPosition getMarketValue() {
      return marketValue;
   }
   
   public void setExpanded( boolean expand) {
      this.expanded = expand;
   }
   

   public SummaryNode( AccountTagValue[] positions) {
      this(positions, null);
   }
   
   public SummaryNode( AccountTagValue[] positions, SummaryNode parent) {
      this.parent = parent;
      // The first entry's spec identifies the node, so positions must not be empty.
      account = positions[0].getSpec();
      
      // Top-level nodes get an empty child list; children are leaves.
      children = this.parent == null ? new ArrayList() : null; 
      addValues( positions);
   }
   
   public SummaryNode( AccountPosition position) {
      account = position.getAccountSpec();
      // Order rows are leaves with no parent and carry only a market value, no tag values.
      children = null;
      parent = null;
   
      this.marketValue = position;
   }
   
   public void setMarketValue( AccountPosition value) {
      this.marketValue = value;
   }
   
   public void addValues ( AccountTagValue[] values) {
      for (int i=0; i< values.length; i++) {
         this.values.put( values[i].getTag(), values[i].getValue() );
         this.counts.put( values[i].getTag(), new Integer( values[i].getCount() ) );
      }
   }
   
   public String getValue( String key) {
      return (String)values.get( key);
   }

   public String formatValue( int column) {
      // Null for nodes without a market value, such as rows built from tag values until
      // setMarketValue is called.
      return marketValue != null ? QuoteManager.keyValue( column, marketValue, false) : null;
   }

   public int getCount( String key) {
      Integer value = (Integer)counts.get( key);
      return value == null ? 0 : value.intValue();
   }

   
   @Override
   public String toString() {
      StringBuilder buffer = new StringBuilder();
      buffer.append( "Summary: account [" ).append( getAccountName() )
            .append( "], strategy [").append( getStrategyName() )
            .append( "], m_valueMap [").append( values ).append( "]")
            .append( ", market value: ").append( marketValue);      
      return buffer.toString();
   }
   
   public boolean matchesPositions( AccountTagValue[] positions) {
      // Matches either when account names are equal and this node has no strategy, or when
      // strategies are equal and this node has no account name. Example: a node for account ACC1
      // with an empty strategy matches positions whose spec has account ACC1, whatever their
      // strategy.
      boolean equals = Log.equal( getAccountName(), positions[0].getSpec().getAccountName() );
      if (equals) {
         equals = Log.isEmpty( getStrategyName() );
      }

      if ( !equals) {
         equals = Log.equal( getStrategyName(), positions[0].getSpec().getStrategyName() );

         if ( equals) {
            equals = Log.isEmpty( getAccountName() );
         }
      }
      
      return equals;
   }
   
   public void addChild( SummaryNode child) {
      children.add( child);
   }
   
   public SummaryNode findChild( AccountTagValue[] positions) {
      // Compares whole specs with Log.equal against the first entry's spec, unlike
      // matchesPositions, which compares names.
      for (SummaryNode child : (List<SummaryNode>)children) {
         if ( Log.equal( child.getAccount(), positions[0].getSpec() ) ) {
            return child;
         }
      }
      
      return null;
   }
   
   private boolean isLastChild( SummaryNode child) {
      // Compares by identity with the last entry of the child list.
      Object last = children == null ? null : children.get(children.size()-1); 
      return last == child;
   }

   public String getDisplayName() {
      // Child rows are indented by two spaces. For a child, the concatenation never yields null, so
      // the null check below only affects top-level rows, order rows included.
      String name = parent != null 
                  ? "  " + (!parent.isNameEmpty() ? ClientContext.getInstance().getAccountManager().getDisplayName( getAccountName() ) : getStrategyName() )
                  : getStrategyName();
                  
      if (name == null) {
         name = Log.isNotEmpty( getAccountName() ) ? ClientContext.getInstance().getAccountManager().getDisplayName( getAccountName() ) : "";
      }
      
      // An AccountType value is appended, so strategy S with type T shows as S - T.
      if ( values.containsKey( "AccountType") ) {
         name = name + " - " +(String)values.get( "AccountType");
      }
      
      return name;
   }
   
   public String getTreePrefix() {
      // Child rows draw a tree branch: "L" for the last child, "|" otherwise. Rows without children
      // get no marker.
      if ( parent != null ) {
         return parent.isLastChild( this) ? "L" : "|";
      }
      
      if ( !hasChildren() ) {
         return "";
      }
      
      // Top-level rows with children show - when expanded and + when collapsed.
      return isExpanded() ? "-" : "+";
   }
}
