package ixnorel;

import java.io.IOException;
import java.util.StringTokenizer;

import jclient.ContractSpec;
import jclient.Instrument2;

import jfix.Contract2;
import jibtypes.OptionKey;
import jfix.SecIdSourceType;

import belvalio.DNUnderlyingInfo;

import jutils.Log;

import optionmodel.Expiry;

import trader.common.tag.Each;

/**
 * This is the base for requests that carry a contract description. It parses, validates and
 * registers that contract.
 */
public abstract class ContractRequest extends MessageHandler implements ContractHandler
{
    protected ContractSpec contract = new ContractSpec();
    /** the same contract, under the name the top market data request gives it */
    protected final ContractSpec request = contract;
    protected String m_strLocalSymbol;

    public ContractSpec getContract()
    {
        return this.contract;
    }

    ContractRequest(ApiContext eServer)
    {
        super(eServer);
    }

    /**
     * Sends the error, then removes the pending entry for the request's kind, so a failed request
     * is not left registered.
     */
    public void reportError(CodeMsgPair error)
    {
        this.sendTo(error);
        if(this instanceof MktDataRequest)
        {
            this.connection.removeMktDataRequest(this.getMessageType());
        }
        else if(this instanceof MktDepthRequest)
        {
            this.connection.removeMktDepthRequest(this.getMessageType());
        }
        else if(this instanceof OptionChainRequest)
        {
            OptionChain answ = this.connection.removeOptionChainRequest(this.getMessageType());
            // The option chain is cancelled only if a pending entry was actually removed.
            if(answ != null) this.connection.cancelOptionChain(answ);
        }
    }

    public void process(Instrument2 contract)
    {
        this.register(contract);
    }

    protected void register(Instrument2 contract)
    {
        // Registration is keyed by message type and the contract's request key. A refusal reports
        // ERROR_354.
        boolean ok = this.connection.registerRequest(
            this.getMessageType(),
            contract.requestKey(),
            this);
        if(!ok)
        {
            this.reportError(ApiErrors.ERROR_354);
        }
    }

    protected boolean allowsEmptySymbol()
    {
        return false;
    }

    /**
     * Reads a validity flag and, when it is set, three more fields: the underlying contract id,
     * the reference price and the strike. The fields are consumed even when optKey is null, so the
     * stream stays aligned. The method returns whether the block was present.
     */
    protected boolean readUnderlyingInfo(InputReader reader, OptionKey optKey) throws IOException
    {
        boolean isValid = Log.toBoolean(this.readInt(reader));
        if (MessageHandler.flowFlag == 0)
        {
            if (isValid)
            {
                int underlyingConId = this.readInt(reader);
                double stockRefPrice = this.readDouble(reader);
                double strikePrice = this.readDouble(reader);
                if (optKey != null)
                {
                    DNUnderlyingInfo underlyingInfo = new DNUnderlyingInfo();
                    underlyingInfo.setConId(underlyingConId);
                    underlyingInfo.setStockRefPrice(stockRefPrice);
                    underlyingInfo.setStrikePrice(strikePrice);
                    optKey.setUnderlyingInfo(underlyingInfo);
                }
                return true;
            }
        }
        return false;
    }

    protected void validateSecurity() throws ValidationException
    {
        boolean missingParam;
        if (MessageHandler.flowFlag == 0)
        {
            // A contract that has a local symbol must also give a security id type.
            if (this.m_strLocalSymbol != null)
            {
                missingParam = SecIdSourceType.isNull(this.contract.getSecIdType());
                if (MessageHandler.flowFlag == 0)
                {
                    if (missingParam) throw new ValidationException(Each.SEC_ID_TYPE_REQUIRED.format(
                        new String[]
                        {
                            this.m_strLocalSymbol
                        }));
                    if (this.contract.hasConId()) missingParam = false; else missingParam = true;
                }
            }
            else if (this.contract.hasConId()) missingParam = false; else missingParam = true;
        }
        else
        {
            if (this.contract.hasConId()) missingParam = false; else missingParam = true;
        }

        if (MessageHandler.flowFlag == 0)
        {
            if (missingParam)
            {
                // Without a contract id, the contract needs a symbol, a local symbol or a security
                // id.
                missingParam = Log.isEmpty(this.contract.getSymbol());
                if (MessageHandler.flowFlag == 0)
                {
                    if (missingParam)
                    {
                        missingParam = Log.isEmpty(this.contract.getLocalSymbol());
                        if (MessageHandler.flowFlag == 0)
                        {
                            if (missingParam)
                            {
                                missingParam = this.contract.hasSecId();
                                if (MessageHandler.flowFlag == 0)
                                {
                                    if (!missingParam) throw new ValidationException("The symbol or the local-symbol or the security id must be entered");
                                    // From this point missingParam means "the symbol is ASCII". A
                                    // non-ASCII symbol fails with ERROR_407.
                                    if (!this.isAscii(this.contract.getSymbol())) missingParam = false; else missingParam = true;
                                }
                            }
                            else
                            {
                                if (this.isAscii(this.contract.getSymbol())) missingParam = true; else missingParam = false;
                            }
                        }
                        else
                        {
                            if (this.isAscii(this.contract.getSymbol())) missingParam = true; else missingParam = false;
                        }
                    }
                    else
                    {
                        if (this.isAscii(this.contract.getSymbol())) missingParam = true; else missingParam = false;
                    }
                }
                else
                {
                    if (this.isAscii(this.contract.getSymbol())) missingParam = true; else missingParam = false;
                }
            }
            else
            {
                if (this.isAscii(this.contract.getSymbol())) missingParam = true; else missingParam = false;
            }
        }
        if(MessageHandler.flowFlag == 0)
        {
            if (!missingParam) throw new ValidationException(ApiErrors.ERROR_407);
            // The local symbol must also be ASCII.
            if (!this.isAscii(this.contract.getLocalSymbol())) missingParam = false; else missingParam = true;
        }
        if(!missingParam)
        {
            throw new ValidationException(ApiErrors.ERROR_407);
        }

        Contract2 secType = this.contract.getSecType();
        // The security type may be left unspecified only when a contract id or a security id
        // identifies the contract.
        if (this.contract.hasConId())
        {
            return;
        }
        if (secType.isSpecified())
        {
            return;
        }
        if (!this.contract.hasSecId())
        {
            throw new ValidationException("Please enter a valid security type");
        }
    }

    /**
     * An option without a contract id needs either a local symbol (state 2) or all of right,
     * strike and expiry. Here a strike of 0.0 and a right of 50 mean "not set".
     */
    protected void validateOption() throws ValidationException
    {
        boolean missingParams = Contract2.OPTION.equals(this.contract.getSecType());
        if (MessageHandler.flowFlag == 0)
        {
            if (missingParams)
            {
                if (!this.contract.hasConId())
                {
                    if (this.contract.getLocalSymbolState() != 2)
                    {
                        if (Log.isEmpty(this.contract.getExpiry())) throw new ValidationException("When the local symbol field is empty, please fill all option fields (right, strike, expiry)");
                        if ((this.contract.getStrike() == 0.0D)) throw new ValidationException("When the local symbol field is empty, please fill all option fields (right, strike, expiry)");
                        if (this.contract.getRight() == 50) throw new ValidationException("When the local symbol field is empty, please fill all option fields (right, strike, expiry)");
                    }
                    if (Log.isEmpty(this.contract.getExpiry()))
                    {
                        if (this.contract.getStrike() == 0.0D && this.contract.getRight() == 50 && this.contract.getLocalSymbolState() != 2)
                        {
                            throw new ValidationException("Please fill the option fields (right, stike, expiry) or enter a local symbol");
                        }
                    }
                    missingParams = this.contract.hasConId();
                }
                else
                {
                    missingParams = this.contract.hasConId();
                }
            }
            else
            {
                missingParams = this.contract.hasConId();
            }
        }
        else
        {
            missingParams = this.contract.hasConId();
        }

        // When there is no contract id, a type that has an expiry needs either a local symbol or
        // an expiry.
        if (!missingParams)
        {
            if (!this.contract.getSecType().hasExpiry()) missingParams = false;
            else if (this.contract.getLocalSymbolState() == 2) missingParams = false;
            else if (!Log.isEmpty(this.contract.getExpiry())) missingParams = false;
            else missingParams = true;

            if (missingParams) throw new ValidationException("Please enter a local symbol or an expiry");
        }
    }

    /**
     * Reads the symbol, the security type and, for unsupported request paths, the expiry, strike,
     * right and multiplier, and then the exchange. The fields are read in wire order, so the order
     * of these reads must not change.
     */
    protected void parseFields(StringTokenizer tokens, String strRequest)
    {
        this.contract.setSymbol(this.nextString(tokens));
        this.contract.setSecType(Contract2.parse(tokens.nextToken()));
        String strTmp = null;
        readMultiplier:
        {
            // Supported request paths skip the option fields and treat the given symbol as a local
            // symbol.
            if(MessageHandler.flowFlag != 0 || !this.isSupported(strRequest, this.contract.getSecType()))
            {
                Contract2 contractType = this.contract.getSecType();
                boolean passValidation = contractType.hasExpiry();
                if(MessageHandler.flowFlag == 0)
                {
                    if(passValidation)
                    {
                        this.contract.setExpiry(Expiry.parse(this.nextString(tokens)));
                    }
                    passValidation = contractType.hasStrike();
                }

                if(MessageHandler.flowFlag == 0 && passValidation)
                {
                    this.contract.setStrike(Float.parseFloat(this.nextString(tokens)));
                    this.contract.setRight(jfix.OptionRight.fromChar(this.nextString(tokens).charAt(0)));
                }

                if(!passValidation)
                {
                    passValidation = Contract2.WITH_MULTIPLIER.equals(contractType);
                }

                if(!passValidation)
                {
                    break readMultiplier;
                }

                // The multiplier is optional. A token that does not parse as a number is kept and
                // used as the exchange.
                strTmp = this.nextString(tokens);

                try
                {
                    Double.parseDouble(strTmp);
                    this.contract.setMultiplier(strTmp);
                    strTmp = null;
                }
                catch(NumberFormatException e)
                {
                    // not a multiplier; the token is used as the next field below
                }
            }
            else
            {
                this.moveSymbolToLocal();
            }
        }

        // A fresh token is read only when none is left over from the multiplier check.
        if(MessageHandler.flowFlag == 0 && strTmp == null)
        {
            strTmp = this.nextString(tokens);
        }

        if(Log.isNotEmpty(strTmp))
        {
            // The exchange is stored upper-cased, and an empty token leaves it unset.
            this.contract.setExchange(strTmp.toUpperCase());
        }

    }

    protected void moveSymbolToLocal()
    {
        String strSymbol = this.contract.getSymbol();
        if(MessageHandler.flowFlag == 0)
        {
            // An empty symbol is left as it is and not moved.
            if(!Log.isNotEmpty(strSymbol))
            {
                return;
            }

            this.contract.setSymbol((String)null);
        }

        this.contract.setLocalSymbol(strSymbol);
    }

    /** the contract is named well enough to be resolved: its security fields, then its option fields */
    protected void checkContract() throws ValidationException
    {
        validateSecurity();
        validateOption();
    }

    /** the same as validateSecurity */
    protected void validateBase() throws ValidationException
    {
        validateSecurity();
    }

    /** the same as validateOption */
    protected void validateContract() throws ValidationException
    {
        validateOption();
    }

    /** the session the request runs in: its limits and permissions */
    protected jclient.ClientContext getConfig()
    {
        return connection.getSession();
    }

    /** the exchange is one exchange code: letters, digits and dots, no list or spaces */
    protected void checkExchange() throws ValidationException
    {
        if (!contract.getExchange().matches("[A-Za-z0-9.]+"))
        {
            throw new ValidationException("Invalid exchange: " + contract.getExchange());
        }
    }

    /** the request's ticker id: the id the client gave it */
    public int tickerId()
    {
        return getMessageType();
    }

    public int getTickerId()
    {
        return tickerId();
    }

    /** the request failed: the client is sent the error and the request leaves the registered ones */
    public void fail(CodeMsgPair error)
    {
        reportError(error);
    }

    public void sendError(CodeMsgPair error)
    {
        sendTo(error);
    }

    public ContractSpec contract()
    {
        return contract;
    }
}
