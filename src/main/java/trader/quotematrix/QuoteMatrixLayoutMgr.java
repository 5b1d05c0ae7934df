/*
 * Manages quote matrix layouts. They are not editable, and the manager's layout class is
 * QuoteMatrixLayout.
 */
package trader.quotematrix;

import jclient.ClientContext;

import jcolumn.ArLayout;
import jcolumn.Layout;

public class QuoteMatrixLayoutMgr extends ArLayout
{
    public final static String LAYOUT_NAME = "QX Layout";
    
    
    @Override
    public Class getLayoutClass()
    {
        return QuoteMatrixLayout.class;
    }

    @Override
    protected boolean isEditable()
    {
        return false;
    }

    @Override
    public void load( ClientContext context ) {
        // After the normal load, with debugFlag clear, an existing Quote Matrix entry ends the
        // method; otherwise the context's Quote Matrix layout is copied into a QuoteMatrixLayout,
        // initialised with the context and added, and if the context has no such layout nothing is
        // added.
        super.load( context );
        //qx layout 
        Layout qxLayout = find("Quote Matrix");
        if( !QuoteMatrixTab.debugFlag )
        {
            if (qxLayout != null)
                return;
            qxLayout = context.getLayouts().find("Quote Matrix");
        }
        if(qxLayout != null) {
            QuoteMatrixLayout  newLayout = new QuoteMatrixLayout(qxLayout);
            newLayout.init(context);
            add(newLayout);
        }
       
        
    }
}
