/*
 * Submits an order cell through the algo held by the owner context. If the context has no algo,
 * nothing is sent. If the algo is handled externally, the cell is forwarded and nothing more
 * happens. Otherwise prepare and then submit run, and a RequestException from either one becomes
 * the returned code/message pair.
 */
package ixnorel;

import norrivio.Attributes;

import jclient.OrderCreator;
import jclient.Cell;

class AlgoOrderCreator extends trader.order.OrderCreatorBase
{
   final AlgoOrderContext owner;

  public AlgoOrderCreator(AlgoOrderContext algoOrderContext, OrderCreator pCreator)
   {
      super(pCreator);
      owner = algoOrderContext;
   }

   @Override
   protected Attributes getAttributes()
   {
      return AlgoOrderContext.algoAttributes();
   }

   /**
    * Reads the cell's limit only when the owner's version is 11 or higher; older versions get 0.
    */
   @Override
   protected int resolveLimit(Cell c)
   {
      int limit = 0;
      if (owner.getVersion() >= 11)
      {
         limit = c.limitValue();
      }
      return limit;
   }

   /**
    * A null result means no error: no algo, forwarded, or submitted without an exception.
    */
   @Override
   protected CodeMsgPair submitOrder(Cell c)
   {
      if (AlgoOrderContext.getAlgo(owner) == null)
      {
         return null;
      }

      if (AlgoOrderContext.getAlgo(owner).isHandledExternally())
      {
         feature.algotrader.AlgoForwarder.forward(c, AlgoOrderContext.getAlgo(owner));
         return null;
      }

      // prepare must succeed before submit runs; if it fails, its error pair is returned and
      // submission is skipped.
      try
      {
         AlgoOrderContext.getAlgo(owner).prepare(c.orderAt(c.size()),
            c.orderContext());
      }
      catch (RequestException ex)
      {
         return ex.getCodeMsgPair();
      }

      try
      {
         AlgoOrderContext.getAlgo(owner).submit(c, AlgoOrderContext.getParams(owner));
         return null;
      }
      catch (RequestException ce)
      {
         return ce.getCodeMsgPair();
      }
   }
}
