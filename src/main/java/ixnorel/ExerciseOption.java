package ixnorel;

import feature.configure.AccountCode;

import jalrotor.defaults.AccountSpec;

import java.util.Vector;

import jclient.ClientContext;
import jclient.Instrument2;
import jfix.Contract2;
import jfix.Exchanges;
import jfix.OptionRight;
import jutils.Log;
import trader.exercise.ExerciseManager;
import trader.exercise.data.ContractListener;
import trader.exercise.data.ContractQuantities;
import trader.exercise.data.ContractsReadyListener;
import trader.exercise.data.ExerciseInstruction;
import trader.exercise.data.ExerciseModel;
import trader.exercise.data.OptionPosition;
import trader.exercise.data.OptionExerciseProxy;

/**
 * Request to exercise or lapse an option position.
 */
public class ExerciseOption extends ContractRequest implements ContractListener, ContractsReadyListener
{
	/**
	 * Multiplier used when the incoming multiplier field is empty, so the contract always carries
	 * a multiplier for buildParams and getMultiplier.
	 */
	private static final String DEFAULT_CODE = "100";
	
	/** the action to take on this position */
	private int exerciseAction;
	
	/** the number of contracts to exercise */
	private int contractCount;
	
	/** the account code */
	private AccountCode account;
	
	/** true if this position should go to exercise */
	private boolean enabled;
	
	/** the matched exercise contract */
	private OptionPosition matchedContract;
	
	/** the contract manager */
	private ExerciseModel contractManager;
	
	/** the instruction request being processed */
	private ExerciseInstruction instruction;
	
	/** true if processing is active.  this must be stored because it 
	 * can be complete at several points during processing, and we must know
	 * if it is active to allow further updates from the contract manager */
	private boolean active = false;
	
	/** the contract request */
	private Instrument2 contractRequest;
	
	/** current position for contract, only read if needed once on first update */
	private ContractQuantities position;
	
	public int getExerciseAction() {return exerciseAction;}
	public int getContractCount() {return contractCount;}
	public String getAccountCode() {return account == null ? null : account.getCode();}
	public boolean getEnabled() {return enabled;}
	
	public String getDescription() {return contract.getSymbol();}
	public double getPrice() {return contract.getStrike();}
	public double getMultiplier() {return Double.parseDouble(contract.getMultiplier());}
	public boolean isAutoExercise() {return contract.getRight() == '1';}
	public String getCurrency() {return contract.getCurrency();}
	public String getLocalSymbol() {return contract.getLocalSymbol();}
	public boolean hasLocalSymbol() {return contract.getLocalSymbol() != null;}
	public String getTradingClass() {return contract.getTradingClass();}
	
	/**
	 * Fields stay unset until readFields runs. The instruction is only built once validate passes.
	 */
	ExerciseOption(ApiContext api)
	{
		super(api);
	}
	
	/**
	 * Left empty on purpose: this request is only filled from the reader form.
	 */
	@Override
	protected void parseFields(int msgVersion, String symbol, String secType, 
							   String exchTxt) throws Exception 
	{
	}

	/**
	 * Reads follow the fixed wire order. Moving or dropping one read shifts every later field.
	 */
	@Override
	protected void readFields(InputReader reader) throws Exception 
	{
		// read the version
		setStatus(readInt(reader));
		
		// read the request id
		setMessageType(readInt(reader));
		
		// read the symbol
		contract.setSymbol(readUpperString(reader));
		
		// read the security type
		contract.setSecType(Contract2.parse(readUpperString(reader)));
		
		// read the last trade date
		contract.setExpiry(readString(reader));
		
		// read the strike price
		contract.setStrike(readDouble(reader));
		
		// read the option's right (put/call)
		contract.setRight(OptionRight.fromCode(readChar(reader)));
		
		// read the multiplier, use the default if not supplied
		String multiplier = readString(reader);
		// An empty or missing multiplier falls back to DEFAULT_CODE rather than being stored
		// blank.
		if (Log.isEmpty(multiplier))
		{
			multiplier = DEFAULT_CODE;
		}
		contract.setMultiplier(multiplier);
		
		// read the exchange
		contract.setExchange(readUpperString(reader));
		
		// read the currency
		contract.setCurrency(readUpperString(reader));
		
		// read the local symbol and use it if supplied
		String localSymbol = readUpperString(reader);
		// A non-empty local symbol replaces the symbol read earlier and switches the symbol type
		// to 2. An empty one leaves the plain symbol in place.
		if (Log.isNotEmpty(localSymbol))
		{
			contract.setSymbol(localSymbol);
			contract.setLocalSymbol(localSymbol);
		}
		
		// read the exercise action
		exerciseAction = readInt(reader);
		
		// read the number of units
		contractCount = readInt(reader);
		
		// read the account code
		account = AccountCode.fromString(readString(reader));
		
		// read the enabled state
		int stateField = readInt(reader);
		
		// convert to flag form
		stateField = stateField>0 ? 1 : 0;
		
		// set the enabled state
		enabled = stateField == 1;
	}

	/**
	 * The leading 21 is a fixed message version, written before the stored status. The local
	 * symbol is not sent separately, because readFields already folded it into the symbol.
	 */
	@Override
	protected Vector buildParams() {
		Vector params = new Vector();
		
		// add the message version
		params.add(Integer.toString(21));
		
		// add the version
		params.add(Integer.toString(getStatus()));
		
		// add the request id
		params.add(Integer.toString(getMessageType()));
		
		// add the symbol
		params.add(contract.getSymbol());
		
		// add the security Type
		params.add(contract.getSecType());
		
		// add the last date this option will trade
        params.add(contract.getExpiry());
		
		// add the strike price
		params.add(Double.toString(contract.getStrike()));
		
		// add the right
		params.add(String.valueOf(contract.getRight()));
		
		// add the multiplier
		params.add(contract.getMultiplier());
		
		// add the exchange
		params.add(contract.getExchange());
		
		// add the currency
		params.add(contract.getCurrency());
		
		// add the action to mark or unmark this position lapsed
		params.add(Integer.toString(exerciseAction));
		
		// add the number of contracts to exercise
		params.add(Integer.toString(contractCount));
		
		// add the account code
		params.add(getAccountCode());
		
		// add the enabled state
		params.add(Boolean.toString(enabled));
		
		return params;
	}
	
	/**
	 * Checks run in order: security fields, option type, non-SMART exchange, action 1 or 2, then
	 * account. The instruction is built only after all of them pass, and process and
	 * contractChanged depend on it.
	 */
	@Override
	protected void validate() throws ValidationException 
	{
		// validate the security fields
		validateSecurity();
		
		// validate the sec type
		if (!Contract2.OPTION.equals(contract.getSecType().getSecType()))
			throw new ValidationException("Contract must be of type " +
					Contract2.OPTION + ".  FOP and WAR can not be exercised in this manner.");
		
		// validate the exchange
		if (Exchanges.isSmart(contract.getExchange()))
			throw new ValidationException("Options exercise can not be done on SMART.");
		
		// validate the exercise action
		if (exerciseAction < 1 || 
			exerciseAction > 2)
			throw new ValidationException("Options exercise action must be 1 (exercise) or 2 (lapse).");
		
		// the account code
		String accountCode = getAccountCode();
		
		// is this a financial advisor account
		if (ClientContext.getInstance().isAdvisor())
		{
			// if no account
			if (Log.isEmpty(accountCode))
			{
				// indicate required
				throw new ValidationException("The account code is required for this operation.");
			}
				
			// if not a valid sub-account, throw
			java.util.List subAccounts = ClientContext.getInstance().accountNames(ClientContext.getInstance().primaryAccount().getAccountId(), true);
			// A missing sub-account list rejects every code, even a non-empty one.
			if (subAccounts == null ||
				subAccounts.contains(accountCode)==false)
			{
				throw new ValidationException("Invalid account code '" + accountCode + "'.");
			}
		}
			
		// if no account was supplied, 
		else if (Log.isEmpty(accountCode))
		{
			// use the default
			this.account = AccountCode.fromString(ClientContext.getInstance().getDefaultAccountCode());
		}
					
		// it it is not our account, throw
		else if (ClientContext.getInstance().getDefaultAccountCode().equals(accountCode)==false)
		{
			// Outside the financial advisor case, the only accepted code is the default account. A
			// blank code was already replaced by it just above.
			throw new ValidationException("Invalid account code '" + accountCode + "'.");
		}
		
		// build the exercise instruction
		instruction = new ExerciseInstruction(this);
		// The instruction starts in state 1 before it is handed to the contract manager.
		instruction.setState(1);
	}

    /**
     * Returns false to keep waiting for a later update, and true once this request is finished,
     * whether it succeeded or failed. A mismatch, an unknown inMoney or an unknown position all
     * defer.
     */
    public boolean contractChanged(OptionPosition contract) 
    {
        // if the payload does not match
        if (!contract.matches(instruction))
        {
        	// log
        	Log.debug("EMsgExerciseOption.contractChanged: contract=" + contract.getDescription() +
    				" does not match instruction=" + instruction);
			
        	// do nothing
			return false;
        }	
        
        // if inMoney has not been defined yet
        if (contract.getInMoney() == null)  
        {
    		// log
        	Log.debug("EMsgExerciseOption.contractChanged: contract=" + contract.getDescription() +
				" does not have inMoney; instruction=" + instruction);
			
        	// do nothing
			return false;
        }
        	
        // get the exercise manager
        ExerciseManager manager = ClientContext.getInstance().getTradingServices().getExerciseManager();
        // The same proxy serves the position lookup and the exerciser below.
        OptionExerciseProxy proxy = manager.getOptionData();
		
        // if the position is not known yet
        if (contract.getPosition() == null) 
        {
        	// if the positions have not been requested yet
        	if (position == null)
        	{
        		// The non-null position field marks that the lookup and the request below were
        		// already sent, so repeated updates send them only once.
        		position = proxy.fetchAllRequests(getAccountCode());
        		// Asks for the position of this contract id, the one saved by
        		// process(Instrument2).
        		// the model reads the positions again, and tells this request of the row
        		contractManager.refresh(ClientContext.getInstance().getAccounts());
        	}
    		
    		// need to wait for the position report
    		Log.debug("EMsgExerciseOption.contractChanged: contract=" + contract.getDescription() +
    				" does not have position; instruction=" + instruction);
			
    		// indicate this message will be completed by the caller
    		return false;
        }
        
        // set the inMoney and isPosition flags
        try
        {
        	// if position has been read
        	if (position != null)
        	{
        		// set the contract's position State
        		int qty = position.getQuantity(contract.getKey(), new AccountSpec(getAccountCode()));
	        	
	        	// clear this out
	        	position = null;
	        	
        		// set this position
        		contract.setPosition(qty);
        	}
        	
        	// if there is no position
        	if (contract.getUnlapsedPosition() <= 0)
        	{
        		// log
            	Log.debug("No unlapsed position exists in this option in account "
            			+ getAccountCode() + ", contract=" + contract.getDescription()
            			+ ", instruction=" + instruction);
            	
            	// throw
    			throw new RequestException("No unlapsed position exists in this option in account "
    					+ getAccountCode() + ".");
        	}

        	// log
        	Log.debug("EMsgExerciseOption.contractChanged: sending exercise instructions for contract=" + 
        			contract.getDescription() + ", instruction=" + instruction);

        	// request exercise of the option
        	int count = instruction.getContractCount();
        	AccountSpec target = new AccountSpec(contract.getAccount());
        	String response = instruction.isExercise()
        			? proxy.submitExercise(contract.getConid(), count, this.contract.getExchange(), target)
        			: proxy.submitLapse(contract.getConid(), count, this.contract.getExchange(), target);
        	boolean okay = !OptionExerciseProxy.isFailure(response);
        	if (okay && instruction.isExercise())
        		contractManager.markExercised(count, contract, target);
        	else if (okay)
        		contractManager.markLapsed(count, contract, target);
        	
			// if processing successful, return null; otherwise return message
        	String errMsg = okay ? null : instruction.toString() + " failed.";
	        
        	// if we had an error
        	if (errMsg != null)
        	{
        		// throw error
        		throw new RequestException(errMsg);
        	}
        }
        	
        // if there was an issue before, log and continue
        catch (Exception e)
        {
			// Errors go to the client, but processing still counts as complete: the method goes on
			// to return true.
			sendTo(ApiErrors.ERROR_322.fromException(e));
        }

        // if active, terminate the request
        if (active)
        {
        	// request that manager terminate the contract
        	contractManager.terminate(matchedContract, getAccountCode());
        }
        	
        // indicate processing is complete
        return true;
		
    }
	
    /**
     * Errors reported by the exerciser are forwarded to the client with the same request.
     */
    public void reportError(Exception e) 
    {
        sendTo(ApiErrors.ERROR_322.fromException(e));
    }
	
    public void onContractUpdated(OptionPosition contract) 
    {
    }
	
	/**
	 * Three paths: no matching contract yet, so build it and wait; a ready contract, handled at
	 * once; or one not ready, so wait for a callback.
	 */
	@Override
	protected void process() throws RequestException 
	{
		// set up option manager and request model
		ClientContext.getInstance().getTradingServices().getExerciseManager().ensureWindow();
		contractManager = ClientContext.getInstance().getTradingServices().getExerciseManager().getModel();
		
		// get the matching contract, if possible
		OptionPosition contract = contractManager.findContract(instruction);
		
		// if not yet started
		if (contract == null)
		{
			// This request stays pending until onContractsReady or onContractsPartiallyReady calls
			// back.
			Log.debug("EMsgExerciseOption.process: " + 
					"Matching contract does not exist yet for instruction=" + instruction);
			
			// make sure factory's started: the rows are built from the positions
			contractManager.refresh(ClientContext.getInstance().getAccounts());
			
	        // register for notification
	        contractManager.addReadyListener((ContractsReadyListener) this);
	
			// return and wait for callback
			return;
		}

		// if ready, use it
		if (contract.isReady())
		{
			// process it
			processContract();
			
			// indicate complete
			return;
		}

		// register for notification
        contractManager.addReadyListener((ContractsReadyListener) this);

		// A partial notification re-enters process, so the ready check runs again.
		Log.debug("EMsgExerciseOption.process: ContractFactory not ready yet");
		
		// need a partial notification
		contractManager.refresh(ClientContext.getInstance().getAccounts());
		
		// wait for either to come
		return;
	}
	
	/**
	 * Runs again on each ready callback, so the lookup is repeated each time.
	 */
	private void processContract() throws RequestException
	{
		// look up the contract
		matchedContract = contractManager.findContract(instruction);
		
		// if no contract was found
		if (matchedContract == null)
		{
			// When no contract is found, the request falls through to the advisor checks and may
			// end in a security definition request.
			Log.debug("EMsgExerciseOption.processContract: " +
					"Matching contract not found for instruction=" + instruction);
			
			// make sure factory's started
			contractManager.refresh(ClientContext.getInstance().getAccounts());
		}
		else
		{
			Log.debug("EMsgExerciseOption.processContract: " +
					"Matching contract FOUND for instruction=" + instruction + 
					", contract=" + matchedContract.getDescription());
		}
		
		// if this is a financial advisor account
		if (ClientContext.getInstance().isAdvisor())
		{
			// if the manager holds the positions of this account
			if (contractManager.getAccountCode() != null &&
				contractManager.getAccountCode().equals(getAccountCode()))
			{
				// if the contract does not exist
				if (matchedContract == null)
				{
					// The manager holds this account's positions, so a missing contract means
					// there is no position.
					throw new RequestException("No position exists in this option in account "
							+ getAccountCode() + ".");
				}
			}
			else
			{
				// clear local content
				matchedContract = null;
			}
		}
		
		// if the contract does not exist
		else if (matchedContract == null)
		{
			// throw more specific exception
			throw new RequestException("No position exists in this option.");
		}
		
		// When there is no matched contract, the definition request leads back into
		// process(Instrument2).
		try
		{
			// if a contract exists add this request and attempt to handle 
			if (matchedContract != null)
			{
				// register for contract changes
				contractManager.addContractListener((ContractListener) this);

				// request the current data
				contractManager.requestUpdate(matchedContract);
			}
			else
			{
				// build the def request and send it
				SingleSecDefProcessor processor = new SingleSecDefProcessor(connection, contract, this);
                
                // send the def request
                ClientContext.getInstance().resolveContract(contract, processor);
			}
		}
		catch (Exception e)
		{
			// report back to client
			throw new RequestException(e.getMessage());
		}
	}
	
	/**
	 * Callback from the contract manager that contracts are ready
	 * and the inMoney decision can be made.
	 */
	public void onContractsReady() 
	{
		// Failures become error 322 for the client. The exception does not escape into the
		// manager's callback.
		try
		{
			// process the contract
			processContract();
		}
		catch (Exception e)
		{
			reportError(ApiErrors.ERROR_322.fromException(e));
		}
	}
	
	/**
	 * Callback from the contract manager that contracts are at least
	 * partially ready.
	 */
	public void onContractsPartiallyReady() 
	{
		// Retrying the whole process may register this request as a ready listener again.
		try
		{
			// process the request again
			process();
		}
		catch (Exception e)
		{
			reportError(ApiErrors.ERROR_322.fromException(e));
		}
	}
	
	@Override
	protected String describe() 
	{
        // Lists the request fields for logging.
        FieldBuilder builder = new FieldBuilder(this);
        builder.add("reqDesc", contract.toString());
		builder.add("action", exerciseAction);
		builder.add("numContracts", contractCount);
		builder.add("accountCode", getAccountCode());
		builder.add("override", exerciseAction);
		// Tells log output apart from other requests through its field list.
		return builder.toString();
	}
	
	/**
	 * Handles an instrument request callback 
	 * @param request
	 */
	@Override
	public void process(Instrument2 request)
	{
    	// announce this is being processed
    	active = true;
		
		// save the request
		contractRequest = request;
		
		// register to receive callbacks from the contract manager
		contractManager.addContractListener((ContractListener) this);
		
		// always request contract
		matchedContract = contractManager.requestContract(request, getAccountCode());
	}
}
