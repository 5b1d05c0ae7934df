package jalrotor.models;

import jalrotor.defaults.AccountSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jclient.ClientContext;

import jfa.groups.ListOfAccts;

import jfix.AccountData;
import jfix.ModelRequest;
import jfix.CashTransferRequest;
import jfix.CashTransferResponse;
import jfix.ModelResponse;
import jfix.FixDimensionRequest.RequestType;

import jutils.Log;

import trader.cm.Toggles;

public class ModelManager {
	
	private static ClientContext client() { return ClientContext.instance(); }
	
	public static final int ACCOUNT_LIMIT = 20;	
	public static final int NAME_LIMIT = 64;
	
	/**
	 * Cash transfer handlers keyed by request id; each entry is removed when its response arrives
	 * or the send fails.
	 */
	private final Map	cashTransferHandlers = new HashMap();
	/**
	 * Model request callbacks keyed by request id; an entry is added only when a callback is
	 * given.
	 */
	private final Map	pendingCallbacks = new HashMap();
	private Toggles	account;
	
	private Map accountListCallbacks;
	
	public String getAccount() { return account.accountCode(); }
	
	private AccountData getAccountData( String acctCode ) { return client().accountDataManager().getAccountData( acctCode); }
	
	
	public ModelManager( Toggles ac) {
		this.account = ac;
	}
	
	/** Return the set of accounts in the models of the current account, if any */
	public Set getModelAccounts() {
		return Toggles.noAccountSelected() ? Collections.EMPTY_SET : collectModelAccounts( getAccount() );
	}
	
	/** Return the set of constituents of the given account, if any */
	public Set getModelAccountsFor( AccountSpec account) {
		return collectModelAccounts( account.getAccount() );
	}
	
	/**
	 * For an allocation, the model accounts of each member are merged. The TreeSet drops
	 * duplicates and keeps the result sorted.
	 */
	public Set collectModelAccounts( String accountCode) {
		
		if (Toggles.isCurrentAccount( accountCode) )
			return getModelAccounts();
		
		if ( !client().faController().isAllocation( accountCode) ) {

			AccountData accountData = getAccountData( accountCode);
			if (accountData != null) 
				return accountData.getModelAccounts();

			Log.warn( "Error: no acct data for " + accountCode);
			return Collections.EMPTY_SET;

		} else {

			// Collect the model accounts of each account of the allocation
			
			ListOfAccts parentAlloc = client().faController().getAllocation( accountCode);

			Set accountSet = new TreeSet();

			for ( String acctCode : (Iterable<String>) parentAlloc)
				accountSet.addAll( collectModelAccounts( acctCode ));

			return accountSet;
		}
	}
	
	
	/**	Request the list of models associated with the current account */
	public void requestModels( ModelsCallback callback) {
		
		if ( Toggles.noAccountSelected() ) {
			callback.onModels( null, Collections.EMPTY_SET);
			return;
		}
		
		loadModels( getAccount(), callback );
	}
	
	/**
	 * Asks for the models of every allocation member. ModelsCollector merges the results and
	 * tracks which members are still pending.
	 */
	private void fetchModels( String account, ModelsCallback callback) {
		
		// Get the allocations for this account
		
		ListOfAccts allocations = client().faController().getAllocation( account);
		
		// This copy is taken before any request is sent, so it holds every member the collector
		// waits on.
		Set pendingAllocations = new HashSet( allocations);
		
		// Combine the allocations into a single model
		
		Set models = new TreeSet();
		
		ModelsCallback allocationsCallback = new ModelsCollector( this, models, pendingAllocations, callback, account);
		
		// Request the model of each allocation

		for ( String parentAccount : (Iterable<String>) allocations)
			loadModels( parentAccount, allocationsCallback);
	}
	
	private void collectModels( String account, ResultCallback callback) {
		
		// Get the allocations for this account
		
		ListOfAccts parentAlloc = client().faController().getAllocation( account);
		
		Set pendingAccounts = new HashSet( parentAlloc);
		Set collectedAccounts = new HashSet();
		
		// Remove current account from allocation list
		
		parentAlloc.remove( getAccount() );

		Log.logf( " account list are %s", new Object[]{ parentAlloc });

		// Request the model of each allocation
		
		for ( String code : (Iterable<String>) parentAlloc)
			loadModels( code, new AccountListCallback( this, code, collectedAccounts, pendingAccounts, callback ) );
	}
	
	/** Request the list of models associated with the given account */
	public void loadModels( String acctCode, ResultCallback callback) {
		
		// An empty account code completes at once with an empty set.
		if (Log.isEmpty( acctCode) ) {
			callback.onResult( Collections.EMPTY_SET);
			return;
		}
		
		// Users who are not model-enabled always get an empty set.
		if (Toggles.isModelEnabledUser() ) {

			if (client().isExcludedAccount( acctCode) ) {
				callback.onResult( Collections.EMPTY_SET);
				return;
			}
			
			// Allocations have no AccountData of their own, so their members are queried instead.
			if (client().faController().isAllocation( acctCode) ) {
				// current account is an allocation and should collect models from allocations
				collectModels( acctCode, callback);
				return;
			}
			
			AccountData acctData = getAccountData( acctCode);
			if (acctData != null)
				acctData.requestModels( new ModelsForwarder( this, callback));
			else
				callback.onResult( Collections.EMPTY_SET);
		} else {
			callback.onResult( Collections.EMPTY_SET);
		}
	}
	
	/** Request the list of models associated with the given account */
	public void loadModels( String account, ModelsCallback callback) {
		
		if (Log.isEmpty( account) ) {
			Log.log( "Error: account should not be null when requesting models");
			callback.onModels( account, Collections.EMPTY_SET);
			return;
		}
		
		// This is the expected case for a read-only data manager, so it returns an empty set
		// without logging.
		if ( !Toggles.isModelEnabledUser() && client().accountDataManager().isReadOnly() ) {
			callback.onModels( account, Collections.EMPTY_SET);
			return;
		}
		
		if ( !Toggles.isModelEnabledUser() ) {
			Log.log( "Error: non-model-enabled user should not request models");
			callback.onModels( account, Collections.EMPTY_SET);
			return;
		}
		
		// Excluded accounts report no models, with the account code passed back.
		if (client().isExcludedAccount( account) ) {
			callback.onModels( account, Collections.EMPTY_SET);
			return;
		}

		// The current account goes through requestModels, which also handles the no-account case.
		if (Toggles.isCurrentAccount( account) ) {
			requestModels( callback);
			return;
		}

		/* 
		 * for an allocation, collect the models of its accounts and combine them
		 */
		
		if ( client().faController().isAllocation( account))
			fetchModels( account, callback);
		else {
			AccountData accountData = getAccountData( account);
			if (accountData != null) 
				accountData.requestModels( callback);
			else {
				Log.log( "Error: AccountData is null for " + account);
				callback.onModels( account, Collections.EMPTY_SET);
			}
		}
	}

   public void reloadModels() {
	   client().accountDataManager().reload();
   }
   
	/** Get the percent allocation for the given model and the current account */
	public String getPercent( String modelName) {
		return getPercent(   getAccount(), modelName);
	}
	
	/** Get the percent allocation for the given model and the given account */
	public String getPercent( String acctCode, String modelName) {
		
		AccountData dataProvider = getAccountData( acctCode);
		if (dataProvider != null) 
			return dataProvider.getPercent( modelName); 
		
		return null;
	}
	
	/** Get a value indicating whether the specified account is in the specified model */
	public boolean hasModel( String acctCode, String modelName) {
		
		AccountData dataProvider = getAccountData( acctCode);
		if (dataProvider != null) 
			return dataProvider.hasModel( modelName);
		
		return false;
	}
	
	/** Create a model with the given name from the current account using the specified percent */
	public void createModel( String modelName, String percent ) {
		
		if (!client().canCreateModels() )
			return;
		
		AccountSpec toModel = new AccountSpec( getAccount(), modelName);
		
		sendModelRequest( toModel, percent, null, RequestType.CREATE_MODEL);
	}
	
	public List getModelEnabledAccounts() {
		List accountList = new ArrayList();
		List accounts = client().accountDataManager().getAccounts();
	
		for ( String acc : (List<String>) accounts) {
			boolean hasModel = Toggles.isModelEnabledAccount( acc);
			if (hasModel) 
				accountList.add(acc);
		}
		return accountList;
	}
	
	/** Create the given model using the percent of the current account for that model */
	public void createModel( AccountSpec toModel, ResultCallback callback ) {
		
		sendModelRequest( toModel, getPercent( toModel.getModel() ), callback, RequestType.CREATE_MODEL);
	}
	
	/** Request the models of the account of the given spec */
	public void loadModels( AccountSpec accountSpec, ResultCallback callback ) {
		ModelsCallback mCallback = new ModelsForwarder( this, callback );
		loadModels( accountSpec.getAccount(), mCallback  );
	}
	
	/** Delete the given models */
	public void deleteModels( Collection models, ResultCallback callback) {
		
		Log.log( " models to be deleted :" + models);
		
		if (!models.isEmpty() ) {
			
			// Copying to a set means equal specs are deleted only once.
			Set modelsToDelete = new HashSet( models); 
			
			for ( Iterator iter = modelsToDelete.iterator(); iter.hasNext(); ) {
				
				AccountSpec spec = (AccountSpec) iter.next();

				// Each delete shares modelsToDelete with its siblings and reports through the
				// client context.
				ResultCallback deleteCB = CallbackWrappers.wrapOnClient( 
						new DeleteModelsCallback( this, callback, modelsToDelete, spec) 
						);
				
				deleteModel( spec, deleteCB); }
		} else {
			// An empty collection reports success at once, without sending any request.
			callback.onResult( true);
		}
	}
	
	/** Delete the given model */
	public void deleteModel( AccountSpec toDelete, ResultCallback callback) {
		
		sendModelRequest( toDelete, null, callback, RequestType.DELETE_MODEL);
	}
	
	/** Send a DimensionRequest for the specified model */
	private void sendModelRequest( AccountSpec toModel, String percent, ResultCallback callback, RequestType requestCode) {
		
		String fromAccount = toModel.getAccount();
		String modelName = toModel.getModel();
		
		// The request id is the key under which the response finds its callback.
		ModelRequest request = new ModelRequest( requestCode, fromAccount, modelName, percent);
		
		if (callback != null)
			pendingCallbacks.put( request.getRequestId(), callback);
		
		client().send( request);
	}
	
	/**
	 * Send the request; the handler is invoked when the response comes back.
	 */
	public boolean submitCashTransfer( CashTransferRequest request, CashTransferHandler handler) {
		
		// The handler is registered before sending, so a response handled before send returns can
		// still find it.
		cashTransferHandlers.put( request.getRequestId(), handler);
		
		boolean requested = CashTransferRequest.send( request);
		
		if ( requested)
			return true;
		
		// If the send fails, the handler is dropped so the map does not keep it.
		cashTransferHandlers.remove( request.getRequestId() );
		return false;
	}
	
	public void handleCashTransferResponse( CashTransferResponse response) {
		
		CashTransferHandler handler = (CashTransferHandler) cashTransferHandlers.remove( response.getRequestId() );
		if (handler != null)
			handler.onResponse( response);
		else {
			Log.log( "CM Error: no handler found for cash transfer request "  + response.getRequestId() );
		}
	}
	
	/** Request the list of accounts for the given value */
	public void requestAccountList( String baseCurrency, ResultCallback callback) {
		
		// The map is created on first use; a response that arrives before any request is logged
		// and ignored.
		if ( accountListCallbacks == null)
			accountListCallbacks = new HashMap();

		ModelRequest actionSpec = new ModelRequest( 	RequestType.GET_ACCOUNTS, getAccount(), baseCurrency, null);

		accountListCallbacks.put( actionSpec.getRequestId(), callback);

		client().send( actionSpec);
	}

	private void handleAccountListResponse( ModelResponse response) {
		
		if ( accountListCallbacks == null) {
			Log.log( "Error: did not send request " + response.getRequestId() );
			return;
		}
		
		ResultCallback cb = (ResultCallback) accountListCallbacks.remove( response.getRequestId() );
		if (cb != null)
			cb.onResult( response.getResult() );
		else
			Log.log( "Error: cannot find request " + response.getRequestId() );
	}
	
	/** Handle the response from the model request */
	public void handleModelResponse( ModelResponse response) {
		
		// Account list responses are matched in their own map; every other type goes through
		// pendingCallbacks.
		if ( response.getRequestType() == RequestType.GET_ACCOUNTS) {
			handleAccountListResponse( response);
		} else {

			// Parse the model from the response

			AccountData accountData = getAccountData( response.getAccount() );
			if (accountData != null) {

				String modelName = null;

				// Dequeue the callback for this request

				ResultCallback callback = (ResultCallback) pendingCallbacks.remove( response.getRequestId() );

				// Process the response

				if ( hasRequestError( response)) {
					// On error the callback gets false, and no model change is announced.
					if ( callback != null)
						callback.onResult( false);
					return;
				}

				switch (response.getRequestType() ) {

					case LIST_MODELS:
						accountData.load( response);
						break;

					case CREATE_MODEL:
						// Create and delete responses are read as carrying at least one model name
						// and value; only the first is used.
						modelName = (String)response.getModelNames().get( 0);
						accountData.addModel( modelName, (String) response.getValues().get( 0) );
						break;

					case DELETE_MODEL:
						modelName = (String)response.getModelNames().get( 0);
						accountData.deleteModel( modelName, (String) response.getValues().get( 0));
						break;

					case DELETE_MODEL_WITH_REALLOCATION:
						modelName = (String)response.getModelNames().get( 0);
						accountData.removeModel( modelName);
						break;

					default:
						break;
				}		

				// The caller is notified before listeners learn of the change.
				if (callback != null)
					callback.onResult( true);

				AccountSpec changedModel = new AccountSpec( response.getAccount());
				account.onModelChanged( changedModel, response.getRequestType(), modelName);
			} else {
				Log.log( "Error: no acct data for " + response);
			}
		}
	}
	
	private boolean hasRequestError( ModelResponse response) {
		
		// Report the error from the server to the user
		
		boolean error = Log.isNotEmpty( response.getErrorText() );

		// Any non-empty error text counts as an error. The dialog is posted later, and is skipped
		// when errors are suppressed; the method returns true either way.
		if ( error) {
			if ( !ClientContext.instance().isSuppressingErrors() ) 
				Log.invokeLater( new ModelErrorNotifier( this, response));
		}

		return error;
	}
	
	public static ModelsCallback wrapModelCallback( ModelsCallback callback) {
		return new OnceModelsCallback( callback);
	}
	
	public static ModelsCallback wrapModelCallbackAsync( ModelsCallback callback) {
		return new SafeModelsCallback( callback);
	}
}
