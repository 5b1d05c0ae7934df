/*
 * Column layout bound to the quote matrix column registry and marked not removable; the public
 * constructor copies an existing layout under that layout's name.
 */
package trader.quotematrix;

import jcolumn.ColumnRegistry;
import jcolumn.Layout;

public class QuoteMatrixLayout extends Layout
{
    private QuoteMatrixLayout()
    {
    }
    
    QuoteMatrixLayout ( String name ) {
        
        super ( name );
        
    }

    public QuoteMatrixLayout( Layout original ) {
        
        super( original.getName() );
        // A CloneNotSupportedException from copyFrom is caught and not rethrown, so the
        // constructor still returns.
        try {
            copyFrom(original);
        }
        catch ( CloneNotSupportedException e )
        {
            
        }
        
    }
    
    
    
    @Override
    public ColumnRegistry getColumnRegistry()
    {
        return ColumnRegistry.QUOTE_MATRIX;
    }

    @Override
    protected boolean isRemovable()
    {
        return false;
    }

   
}
