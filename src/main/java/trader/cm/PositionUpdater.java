/*
 * Keeps a PortfolioHolder's positions and account values in step with portfolio events. Positions
 * go to the pending, away or main map by type, keeping a stable id per currency. IB positions also
 * feed their derived account values back through onAccountValue. Every accepted update advances
 * the holder's stamp, and a download end resets the holder.
 */
package trader.cm;

import jalrotor.AccountDownload;
import jalrotor.AccountValue;
import jalrotor.PortfolioAdapter;
import jalrotor.PortfolioType;
import jalrotor.Position;

class PositionUpdater extends PortfolioAdapter
{
    final PortfolioHolder owner;
    
    PositionUpdater(PortfolioHolder sk)
    {
        owner = sk;
    }

    @Override
    public void onPosition(Position update, PortfolioType type)
    {
        CurrencyPositionMap map;
        // Any type other than PENDING or AWAY, IB included, uses the main map.
        if (type == PortfolioType.PENDING)
            map = PortfolioHolder.pendingPositions(owner);
        else if (type == PortfolioType.AWAY)
            map = PortfolioHolder.awayPositions(owner);
        else
            map = PortfolioHolder.positions(owner);
            
        Position old_position = (Position) map.get(update.currency());
        
        // keep the id of a known position, otherwise take a free one
        if (old_position != null)
            update.setId(old_position.id());
        else if (PortfolioHolder.freeIds(owner).size() > 0)
            update.setId(((Integer) PortfolioHolder.freeIds(owner).remove(0)).intValue());

        // An id of Integer.MAX_VALUE removes the currency's entry instead of storing the update.
        if (update.id() == Integer.MAX_VALUE)
            map.remove(update.currency());
        else
            map.add(update);
        
        PortfolioHolder.updateStamp(owner, update.stamp());
        
        if (type == PortfolioType.IB) {
            AccountValue[] values = PortfolioHolder.valuesFor(update);
            for (int ii=0; ii < values.length; ii++)
                onAccountValue(values[ii], false);
        }
    }

    @Override
    public void onAccountValue(AccountValue update, boolean start)
    {
        AccountValue old_value = PortfolioHolder.values(owner).find(update);
        
        // we do not have this value
        if (old_value == null) {
            PortfolioHolder.values(owner).add(update);
            
            PortfolioHolder.updateStamp(owner, update.stamp());
            return;
        }

        // A stored value whose id is Integer.MAX_VALUE is treated as absent, and the update is
        // added.
        if (old_value.id() == Integer.MAX_VALUE) {
            PortfolioHolder.values(owner).add(update);
            
            PortfolioHolder.updateStamp(owner, update.stamp());
            return;
        }
        
        // we already have a value, update
        update.setId(old_value.id());
        
        // The stored object is changed in place, so anyone holding it sees the new value and
        // stamp.
        old_value.setValue(update.value());
        
        old_value.setStamp(update.stamp());
        
        PortfolioHolder.updateStamp(owner, update.stamp());
    }

    @Override
    public void onDownloadEnd(AccountDownload ad)
    {
        owner.reset();
    }
}
