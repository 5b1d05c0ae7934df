package jalrotor.defaults;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

import trader.common.ListenerUtils;
import trader.common.ScanException;
import trader.common.tag.Tag;

/**
 * Lays its controls out in rows of three. rowComponents[c] collects every component placed in
 * column c of any row, so columns can be sized together.
 */
public abstract class AccountPanelBase
   extends OptionKey
   implements FutureChain
{

   private final FutureLeaf   registry;
   private int                columnCount;
   private JPanel             rowPanel;
   private final OptionLeaf[] rowComponents = { new OptionLeaf( null ),
         new OptionLeaf( null ),
         new OptionLeaf( null ) };
   private final Dimension[]  preferredSizes = new Dimension[3];

   @Override
   public void setEnabled(boolean flag)
   {
      // The check box follows the flag directly. Row components are enabled only when the flag is
      // set and the box is also ticked.
      checkBox().setEnabled( flag );
      int i = 0;

      do
      {
         if( i >= rowComponents.length )
         {
            break;
         }

         // Walks the components of one column until its iterator runs out.
         Iterator iterator = rowComponents[i].iterator();

         JComponent jcomponent;
         do
         {
            if( !iterator.hasNext() )
            {
               break;
            }

            jcomponent = (JComponent) iterator.next();
            jcomponent.setEnabled( flag && checkBox().isSelected() );
         }
         while( !AccountSpec.flagged );

         i++;
      }
      while( !AccountSpec.flagged );
   }

   protected abstract void addControls();

   public abstract void addListeners();

   public abstract boolean save()
         throws ScanException;

   public abstract void reset();

   public abstract void loadValues();


   protected AccountPanelBase(Tag tag, ButtonGroup buttongroup,
                              FutureLeaf registry)
   {
      // The check box comes from the superclass, built from the tag text and a fresh panel.
      super( tag.getText(), new JPanel() );
      this.registry = registry;
      // Registration happens before subclass field initializers run, so subclass fields are still
      // null if the registry calls back now.
      registry.register( this );
      // Panels sharing one ButtonGroup have mutually exclusive check boxes.
      buttongroup.add( checkBox() );
      // Axis 1 is BoxLayout.Y_AXIS, so rows stack vertically.
      panel().setLayout( new BoxLayout( panel(), 1) );
   }


   protected final void detach()
   {
      // Undoes the registration made in the constructor.
      registry.unregister( this );
   }

   /**
    * For each column, finds the widest natural preferred size. The array is kept between calls, so
    * a column never reports narrower than the widest seen before. The returned array is the field
    * itself, not a copy.
    */
   public Dimension[] computePreferredSizes()
   {
      for( int i = 0; i < rowComponents.length; i++ )
      {

         Iterator iterator = rowComponents[i].iterator();
         do
         {

            if( !iterator.hasNext() )
            {
               break;
            }

            JComponent jcomponent = (JComponent) iterator.next();
            // Clears any size applied earlier so the natural size is measured.
            jcomponent.setPreferredSize( null );
            if( preferredSizes[i] == null )
            {
               preferredSizes[i] = jcomponent.getPreferredSize();
            }
            else if( preferredSizes[i].getWidth() < jcomponent.getPreferredSize().width )
            {
               preferredSizes[i] = jcomponent.getPreferredSize();
            }
         }
         while( !AccountSpec.flagged );
      }

      return preferredSizes;
   }

   public void setSelected2(boolean flag)
   {
      checkBox().setSelected( flag );
      // Setting the selection here also runs onSelectionChanged.
      onSelectionChanged();
   }

   public boolean isSelected2()
   {
      return checkBox().isSelected();
   }

   public void enable()
   {
      // Enables only the check box. Row components keep their state.
      checkBox().setEnabled( true );
   }

   protected void addComponent(JComponent jcomponent)
   {
      ListenerUtils.prepare( jcomponent );
      // Every third component starts a new horizontal row led by glue, with a gap below it. For
      // example, components 0 to 2 fill row one and component 3 opens row two.
      if( (columnCount % 3) == 0 )
      {
         rowPanel = new JPanel();
         // Axis 0 is BoxLayout.X_AXIS.
         rowPanel.setLayout( new BoxLayout( rowPanel, 0 ));
         rowPanel.add( Box.createHorizontalGlue() );
         panel().add( rowPanel );
         panel().add( ListenerUtils.createGap() );
      }
      rowComponents[columnCount % 3].add( jcomponent );
      rowPanel.add( jcomponent );
      rowPanel.add( ListenerUtils.createGap() );
      columnCount++ ;
   }

   /**
    * dimensions needs an entry for every non-empty column, so up to index 2.
    */
   public void applyPreferredSizes(Dimension[] dimensions)
   {
      int i = 0;

      do
      {
         if( i >= rowComponents.length )
         {
            break;
         }

         Iterator iterator = rowComponents[i].iterator();

         do
         {
            if( !iterator.hasNext() )
            {
               break;
            }

            JComponent jcomponent = (JComponent) iterator.next();
            jcomponent.setPreferredSize( dimensions[i] );
         }
         while( !AccountSpec.flagged );

         i++;
      }
      while( !AccountSpec.flagged );
   }

}
