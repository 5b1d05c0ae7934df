/*
 * Sorts portfolio contracts into the optimizer's two tables. For each position update it resolves
 * the main leg of each unit, sums portfolio sizes weighted by leg ratio, and picks a side from
 * that sum, the contract's own size and whether a row already exists. It then creates or updates
 * an OptimizerRow on that side. Keys that are not qualified get a contract-details request whose
 * response later fills in the row's contract. The first portfolio event refreshes both panels
 * once, and a DelayTimer runs PanelRefreshTask.
 */
package feature.yieldoptimizer;

import portfolio.core.PortfolioPosition;
import portfolio.core.Portfolio;
import portfolio.core.PositionFilter;

import java.util.ArrayList;

import jclient.ContractDetailsRequest;
import jclient.Instrument2;
import jclient.Row;
import jclient.ClientContext;
import jclient.TablePage;

import jalrorio.ComboLeg;

import jfix.Contract2;

import jsecdef.SecDef;
import jsecdef.SecDefResponse;

import jutils.DelayTimer;

import scanner.portfolio.PortfolioScanner;
import scanner.portfolio.TableSide;

import trader.common.InstrumentList;

import portfolio.PortfolioEvent;

public class YieldOptimizerEngine extends PortfolioScanner implements PositionFilter
{
    /**
     * pickEndpoints takes the first unit whose EFP rank is strictly greater than this value.
     */
    public static final int RANK_THRESHOLD=3;
    /**
     * Must stay declared before bomb: the next initializer reads it, and moving it below would
     * pass 0 to the timer. Changing this field later does not affect the timer that has already
     * been built.
     */
    private int bombDelay=2000;
    private final OptimizerPanel context;
    private final ClientContext client;
    /**
     * Built in a field initializer, so PanelRefreshTask receives this engine while context and
     * client are still null.
     */
    private final DelayTimer bomb=new DelayTimer("YO bomb",bombDelay,new PanelRefreshTask(this));
    private boolean responseReceived;
    private boolean initialized;
    protected feature.yieldoptimizer.tables.OptimizerTableModel getTable(int i)
    {
        // Only the PRIMARY index maps to the read-only table; any other integer maps to the
        // company table.
        return (i==TableSide.PRIMARY.index()?context.getReadOnlyPanel().getTable()
                                    :context.getCompanyPanel().getTable());
    }
    @Override
public DelayTimer getTimer()
    {
        return bomb;
    }
    public YieldOptimizerEngine(OptimizerPanel context)
    {
        super(null);
        setActive(true);
        this.context=context;
        // Registering itself as the position filter makes accepts decide which instruments the
        // scanner handles.
        setPositionFilter(this);
        client=ClientContext.instance();
    }
    @Override
protected void onActivate()
    {
    }
    @Override
protected void onDeactivate()
    {
    }
    @Override
protected void updatePosition(TableSide type,Instrument2 key,InstrumentList tickerUnits,
            Instrument2 company,int portfolioId)
    {
        // Returning here leaves tickerUnits uncleared, unlike the normal path, which empties it at
        // the end.
        if(company==null) return;
        ArrayList rates=new ArrayList();
        // collectLegIds fills rates in step with the returned ids, so both lists share indexes.
        ArrayList instruments=collectLegIds(tickerUnits,rates);
        int ticker=sumWeightedYield(company,instruments,rates);
        TableSide ttype=resolveSide(ticker,getYieldRank(key),portfolioId);
        // Calls the superclass version directly, bypassing this class's override, so a null side
        // does not trigger relocate here.
        super.placeInstrument(company,ttype);
        if(ttype!=null)
        {
            feature.yieldoptimizer.tables.OptimizerRow net=findRow(company,
                    ttype.index());
            // Legs, ratios, endpoints and the contract are set only when the row is first created;
            // the yield is refreshed on every update.
            if(net==null)
            {
                // portfolioId doubles as a row index: a negative value creates a new row, and any
                // other value reuses the row at that index.
                net=getOrCreateRow(company,ttype.index(),portfolioId);
                ArrayList goodTickers=getGoodTickers(tickerUnits);
                Instrument2[] yields=pickEndpoints(goodTickers);
                net.setHighLeg(yields[0]);
                net.setLowLeg(yields[1]);
                net.setRatios(rates);
                net.setLegIds(instruments);
                net.setLegs(goodTickers);
                if(!key.isQualified())
                    sendRequest(company,net);
                else net.setContract(key);
            }
            net.setYield(ticker);
        }
        // When the contract lands on the primary side or on no side, an existing secondary row
        // still gets the new yield.
        if(ttype!=TableSide.SECONDARY)
        {
            feature.yieldoptimizer.tables.OptimizerRow basket=findRow(company,
                    TableSide.SECONDARY.index());
            if(basket!=null)
                basket.setYield(ticker);
        }
        if(tickerUnits==null) return;
        // The caller's list is emptied after use.
        tickerUnits.clear();
    }
    /**
     * Goes through the symbol-sorted units and takes the first whose rank is above RANK_THRESHOLD
     * as the high leg, and the unit right after it, whatever its rank, as the low leg. For
     * example, ranks 1, 5, 2 give the second and third units. If the match is the last unit, the
     * low leg is null; with no match or a null list, both are null.
     */
    private static Instrument2[] pickEndpoints(ArrayList goodTickers)
    {
        Instrument2 yieldHigh=null;
        Instrument2 yieldLow=null;
        if(goodTickers==null)
            return new Instrument2[]{yieldHigh,yieldLow};
        for(int i=0; i<goodTickers.size(); i++)
        {
            Instrument2 ticker=(Instrument2)goodTickers.get(i);
            if(getEfpRank(ticker)>RANK_THRESHOLD)
            {
                yieldHigh=ticker;
                yieldLow=(goodTickers.size()<=i+1
                        ?null:(Instrument2)goodTickers.get(i+1));
                break;
            }
        }
        return new Instrument2[]{yieldHigh,yieldLow};
    }
    /**
     * Insertion sort by main-leg name. The strict less-than places equal names after existing
     * ones, so their input order is kept. A null input returns null.
     */
    private ArrayList getGoodTickers(InstrumentList units)
    {
        if(units==null) return null;
        ArrayList goodTickers=new ArrayList();
        for(Instrument2 ticker:(Iterable<Instrument2>)units)
        {
            String symbol=getSymbolName(ticker);
            boolean added=false;
            for(int i=0; i<goodTickers.size(); i++)
            {
                String existing=getSymbolName((
                        Instrument2)goodTickers.get(i));
                if(symbol.compareTo(existing)<0)
                {
                    goodTickers.add(i,ticker);
                    added=true;
                    break;
                }
            }
            if(!added)
                goodTickers.add(ticker);
        }
        return goodTickers;
    }
    public static int getEfpRank(Instrument2 ticker)
    {
        return feature.market.efp.EfpRanking.rank(feature.market.efp.EfpRanking.current(),feature.market.efp.EfpRanking.keyOf(ticker));
    }
    private static String getSymbolName(Instrument2 key)
    {
        // Only the first leg typed MAIN counts; null is returned when there is none.
        for(ComboLeg unit:ComboLeg.of(key.getLegs()))
            if(unit.getType()==Contract2.MAIN)
                return unit.getName();
        return null;
    }
    public static Instrument2 lookupContract(Instrument2 key)
    {
        // Resolves the first MAIN leg's contract id through the instrument registry.
        for(ComboLeg unit:ComboLeg.of(key.getLegs()))
            if(unit.getType()==Contract2.MAIN)
                return ClientContext.instance().getInstrumentRegistry()
                        .find(unit.getContractId(),null);
        return null;
    }
    @Override
public boolean accepts(Instrument2 key)
    {
        if(key==null) return false;
        // Combos and MAIN-type contracts are accepted whether or not they are qualified; every
        // other key must be qualified.
        if(key.isCombo()) return true;
        if(Contract2.MAIN.getSecType().equals(key.getSecType())) return true;
        return key.isQualified();
    }
    @Override
protected void onPortfolioUpdate(PortfolioEvent portfolio)
    {
        // Only the first portfolio event refreshes the panels; later ones return at once.
        if(initialized) return;
        initialized=true;
        context.getReadOnlyPanel().refresh(true);
        context.getCompanyPanel().refresh(true);
    }
    private feature.yieldoptimizer.tables.OptimizerRow getOrCreateRow(Instrument2 key,int side,int row)
    {
        boolean add=row<0;
        feature.yieldoptimizer.tables.OptimizerRow r=(add?
                new feature.yieldoptimizer.tables.OptimizerRow(getTable(side))
                :(feature.yieldoptimizer.tables.OptimizerRow)getTable(side).getRow(row));
        int level=(add?100:6);
        // Only new rows are marked listed. Any row still listed after attach is inserted at the
        // end (-1) and announced with a matching insert event.
        if(add) r.setListed(true);
        feature.yieldoptimizer.tables.OptimizerTableModel model=getTable(side);
        feature.yieldoptimizer.tables.OptimizerRow row2=model
                .attach(r,key,level);
        row2.setLive(true);
        row2.setPending(false);
        boolean updated=r.isListed();
        if(updated)
        {
            int index=model.insertEntry(r,-1);
            model.fireTableRowsInserted(index,index);
        }
        // Resorting is skipped during batch updates and for newly created rows.
        if(model.isBatchUpdating()||row<0) return row2;
        model.resort();
        return row2;
    }
    @Override
protected int findRowIndex(Instrument2 key,int side)
    {
        TablePage rows=getTable(side);
        int rowCount=rows.getRowCount();
        for(int i=0; i<rowCount; i++)
        {
            Row row=rows.getRow(i);
            // Matches by reference (==), so an equal but distinct Instrument2 object is not found.
            if(row!=null
                    && row.getInstrument()==key)
                return i;
        }
        return -1;
    }
    protected feature.yieldoptimizer.tables.OptimizerRow findRow(Instrument2 key,int side)
    {
        int row=findRowIndex(key,side);
        if(row<0) return null;
        return(feature.yieldoptimizer.tables.OptimizerRow)getTable(side)
                .getRow(row);
    }
    @Override
protected boolean placeInstrument(Instrument2 key,TableSide type)
    {
        // A null side moves the key with relocate(key,0,-1) and reports that nothing was placed.
        if(type==null)
        {
            relocate(key,0,-1);
            return false;
        }
        return super.placeInstrument(key,type);
    }
    @Override
protected boolean removeRow(Instrument2 key,int side)
    {
        feature.yieldoptimizer.tables.OptimizerRow row=findRow(key,side);
        boolean updated=(row==null?false:row.isListed());
        // Only listed rows that are not retained for this side are removed; the result says
        // whether a row was removed.
        if(updated && !row.isRetained(side))
        {
            feature.yieldoptimizer.tables.OptimizerTableModel model= getTable(side);
            int i=model.removeEntry((jtable.jtsrow.TableRow)row);
            model.fireTableRowsDeleted(i,i);
            return true;
        }
        return false;
    }
    public void sendRequest(Instrument2 key,final feature.yieldoptimizer.tables.OptimizerRow row)
    {
        ContractDetailsRequest req=new ContractDetailsRequest();
        req.setSymbol(key.getSymbol());
        // The request is made by symbol only, with the FULL security type; the handler receives
        // this engine and the target row.
        req.setSecType(Contract2.FULL);
        client.getRequestSender().send(req,
            new SecDefResponseHandler(this,row));
    }
    private void applyResponse(SecDefResponse fsdef,feature.yieldoptimizer.tables.OptimizerRow row)
    {
        // Only the first SecDef in the response is used.
        SecDef def=(SecDef)fsdef.getSecDefs().get(0);
        Instrument2 more=client.getInstrumentRegistry().getInstrument(def
                );
        row.setContract(more);
        // Every response sets its row's contract, but noteContract runs only for the first
        // response this engine receives.
        if(responseReceived) return;
        noteContract(more);
        responseReceived=true;
    }
    private void noteContract(Instrument2 key)
    {
    }
    public static int getYieldRank(Instrument2 key)
    {
        // A null or unqualified key yields the Integer.MAX_VALUE sentinel, which resolveSide
        // treats as "no value".
        boolean hasSwap=(key==null?false:
            key.isQualified());
        return (hasSwap?getYieldOrMax(key.getConid())
                :Integer.MAX_VALUE);
    }
    public static int getYieldOrMax(int portfolioId)
    {
        Portfolio portfolio=ClientContext.instance().getPortfolio();
        PortfolioPosition p=portfolio.getPosition(portfolioId);
        boolean hasSwap=(p==null?false
                :p.hasSize());
        // Integer.MAX_VALUE when there is no position or it has no size; getYieldOrZero below
        // returns 0 in the same cases.
        return (hasSwap?p.getSize()
                :Integer.MAX_VALUE);
    }
    public static int getYieldOrZero(int portfolioId)
    {
        Portfolio portfolio=ClientContext.instance().getPortfolio();
        PortfolioPosition p=portfolio.getPosition(portfolioId);
        boolean hasSwap=(p==null?false
                :p.hasSize());
        return (hasSwap?p.getSize():0);
    }
    public static double getYieldRatio(Instrument2 key)
    {
        Portfolio portfolio=ClientContext.instance().getPortfolio();
        PortfolioPosition p=portfolio.getPosition(key.getConid());
        // Returns 0.0 when the key has no position.
        return (p==null?0.0:p.getValue());
    }
    // Adds the contract's own size to its legs' sizes, each leg weighted by its ratio
    public static int sumWeightedYield(Instrument2 key,ArrayList companies,
            ArrayList yieldRates)
    {
        boolean hasValue=false;
        int value=0;
        Portfolio portfolio=ClientContext.instance().getPortfolio();
        PortfolioPosition c=portfolio.getPosition(key.getConid());
        hasValue=(c==null?false:c.hasSize());
        if(hasValue) value+=c.getSize();
        int i=0;
        for(Object id:companies)
        {
            // The ids and ratios come from collectLegIds, so index i must advance for every id,
            // skipped ones included, to keep ratios aligned.
            PortfolioPosition p=portfolio.getPosition(((Integer)id).intValue());
            if(p==null) {i++; continue;}
            boolean hasSwap=p.hasSize();
            if(hasSwap)
            {
                hasValue=true;
                // Each product is truncated toward zero. For example, own size 100 plus legs
                // 10×2.0 and -3×0.5 gives 100+20-1=119. Integer.MAX_VALUE is returned only when
                // neither the contract nor any leg has a size.
                value+=(int)(p.getSize()
                        *(Double)yieldRates.get(i));
            }
            i++;
        }
        return (hasValue?value:Integer.MAX_VALUE);
    }
    private static ArrayList collectLegIds(InstrumentList keys,
            ArrayList rates)
    {
        ArrayList ids=new ArrayList();
        if(keys==null)
            return ids;
        for(Instrument2 key:(Iterable<Instrument2>)keys)
        {
            Instrument2 gated=lookupContract(key);
            // Units whose main contract is not found are left out of both lists, which keeps ids
            // and rates aligned.
            if(gated==null) continue;
            ids.add(Integer.valueOf(gated.getConid()));
            rates.add(Double.valueOf(gated.getRatio()));
        }
        return ids;
    }
    // Any existing row goes to the secondary side; otherwise the sign of the weighted
    // leg sum decides, falling back to the contract's own yield when there is no leg sum
    private TableSide resolveSide(int ticker,
            int yield,int portfolioId)
    {
        // Example: no own yield and no leg sum with portfolioId -1 gives null; the same values
        // with an existing row give SECONDARY.
        if(yield==Integer.MAX_VALUE
             && ticker==Integer.MAX_VALUE)
        {
            if(portfolioId<0) return null;
            return TableSide.SECONDARY;
        }
        if(portfolioId>=0) return TableSide.SECONDARY;
        if(yield!=Integer.MAX_VALUE
                && ticker==Integer.MAX_VALUE)
        {
            // With no leg sum, own yield 5 goes SECONDARY, -5 goes PRIMARY, and 0 goes on no side.
            if(yield>0) return TableSide.SECONDARY;
            if(yield<0) return TableSide.PRIMARY;
            return null;
        }
        if(ticker==Integer.MAX_VALUE) return null;
        // A leg sum of 40 goes PRIMARY, -40 goes SECONDARY, and 0 goes on no side.
        if(ticker>0) return TableSide.PRIMARY;
        if(ticker<0) return TableSide.SECONDARY;
        return null;
    }   
    @Override
    protected TableSide defaultSide(Instrument2 key,int portfolioId)
    {
        // Ignores its arguments and always picks the primary side.
        return TableSide.PRIMARY;
    }
    @Override
    protected void clearTables()
    {
        // Both tables are cleared before either change event fires.
        context.getReadOnlyPanel().getTable().clearRows();
        context.getCompanyPanel().getTable().clearRows();
        context.getReadOnlyPanel().getTable().fireTableDataChanged();
        context.getCompanyPanel().getTable().fireTableDataChanged();
    }
    public void refreshAll()
    {
        // Delegates to the scanner's full rescan.
        rescan();
    }    
    public boolean matches(Instrument2 key)
    {
        // Applies the same rules as accepts.
        return accepts(key);
    }
    @Override
protected TablePage tableFor(int side)
    {
        return getTable(side);
    }
    

    /*
     * This static helper gives the classes constructed with this engine access to its private
     * members.
     */
    static void applyResponseOf(YieldOptimizerEngine engine,SecDefResponse response,
            feature.yieldoptimizer.tables.OptimizerRow row)
    {
        engine.applyResponse(response,row);
    }

    static OptimizerPanel panelOf(YieldOptimizerEngine engine)
    {
        return engine.context;
    }
}
