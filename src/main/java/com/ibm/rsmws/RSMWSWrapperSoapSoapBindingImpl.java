/*
 * Exposes eight SOAP operations that each take a user name, password and JSON request string and
 * return a JSON string. Each operation reads its allowed group list from MessageHelper under its
 * own key, checks the caller with isUserAuthorized, turns the request into objects with
 * RSMWebServiceJsonParser (query passes the raw text instead), hands them to a static
 * GenericServiceWorker method, and serializes the response array back to JSON. isUserAuthorized
 * stores the caller's groups on the UserCredentials it is given, so the two historical operations
 * build their TSDAUserCredentials only after that check. Caught exceptions are rethrown as
 * RSMFault, coded by the exception's simple class name or by the fault's own error code.
 */
package com.ibm.rsmws;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.userlookup.SiscoUserLookupCache;
import com.ibm.gs.util.dto.Delete;
import com.ibm.gs.util.dto.DeleteResponse;
import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.Insert;
import com.ibm.gs.util.dto.InsertResponse;
import com.ibm.gs.util.dto.QueryResponse;
import com.ibm.gs.util.dto.RetrieveCurrentData;
import com.ibm.gs.util.dto.RetrieveCurrentDataResponse;
import com.ibm.gs.util.dto.RetrieveHistorical;
import com.ibm.gs.util.dto.RetrieveHistoricalResponse;
import com.ibm.gs.util.dto.Update;
import com.ibm.gs.util.dto.UpdateResponse;
import com.ibm.gs.util.dto.WriteCurrentData;
import com.ibm.gs.util.dto.WriteCurrentDataResponse;
import com.ibm.gs.util.dto.WriteHistoricalData;
import com.ibm.gs.util.dto.WriteHistoricalDataResponse;
import com.ibm.gs.util.parser.json.RSMWebServiceJsonParser;
import com.ibm.gs.workers.GenericServiceWorker;
import com.ibm.iif.ims.adapt.hst.TSDAUserCredentials;
import com.ibm.iif.ims.adapt.rt.UserCredentials;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * RSMWSWrapperSoapSoapBindingImpl
 * RSMWSWrapperSoapSoapBindingImpl provides the API for the access to RSM data
 */
public class RSMWSWrapperSoapSoapBindingImpl implements com.ibm.rsmws.RSMWSWrapperSoap {

	// instance specific fields below
	private static final java.util.logging.Logger logger = java.util.logging.Logger
			.getLogger(com.ibm.rsmws.RSMWSWrapperSoapSoapBindingImpl.class.getName());
	private static final boolean isTestMode = true;

	// util fields below
	private static final boolean useMessageHelper = true;
	/**
	 * Fallback expiry, in minutes, for cached group lookups; isUserAuthorized uses it when
	 * RSMWebService_LDAP_Expire_Time cannot be parsed as an integer.
	 */
	private static final int defaultExpireTime = 60;
	/**
	 * When true, query logs the handle of every response at info level after serializing them.
	 */
	private static final boolean isDebugMode = true;

	/**
	 * Retrieve historical data.
	 *
	 * @param userName String - login user name
	 * @param password String - login user password
	 * @param retrieveHistoricalRequest String - JSON retrieve historical data request
	 *
	 * @return String - JSON retrieve historical data response
	 */
	@Override
	public String retrieveHistorical(String userName, String password, String retrieveHistoricalRequest)
			throws java.rmi.RemoteException, RSMFault {

		logger.fine("Start processing : retrieveHistorical()");

		String retrieveResp = null;
		try {

			// Comma separated group names allowed for this operation. It must not be null when
			// passed on, because isUserAuthorized builds a StringTokenizer on it before entering
			// its own try block.
			String ldapGroups = null;
			if (useMessageHelper) {
				ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
						"RSMWebService_Proxy_Group_RetrieveHistorical", null);
			}

			// Only the name is set here; isUserAuthorized fills in the groups from the lookup
			// cache or LDAP, and the TSDA credentials below copy them.
			UserCredentials userCredentials = new UserCredentials();
			userCredentials.setClientUserName(userName);
			// Group membership is resolved for the user name of the current Axis message context;
			// userName is used here only for the credentials and for the error text.
			if (!isUserAuthorized(ldapGroups, userCredentials)) {
				String msg = "RSMWebServiceSOAPImpl User " + userName
						+ " is not authorized for retrieveHistorical functionality.";
				// Thrown as IllegalAccessException so that the matching catch below reports it as
				// an RSMFault with code "IllegalAccessException".
				throw new IllegalAccessException(msg);
			}

			// Must come after the authorization check, since getGrps only holds the groups that
			// isUserAuthorized stored.
			TSDAUserCredentials tsdaUserCredentials = new TSDAUserCredentials();
			tsdaUserCredentials.setClientUserName(userName);
			tsdaUserCredentials.setGrps(userCredentials.getGrps());

			// Parsing problems surface as one of the checked exceptions caught below, or as
			// IllegalArgumentException.
			RetrieveHistorical[] retrieves = RSMWebServiceJsonParser
					.deserializeRetrieveHistorical(retrieveHistoricalRequest);

			// Takes the requests first and the credentials second, the reverse of the
			// retrieveCurrentData and writeCurrentData worker calls.
			RetrieveHistoricalResponse[] responses = GenericServiceWorker.retrieveHistoricalData(retrieves,
					tsdaUserCredentials);

			// Serializes the whole response array into one JSON string, which is the value this
			// method returns.
			retrieveResp = RSMWebServiceJsonParser.objectsToJSONString(responses);

		} catch (java.io.IOException e) {
			// Every catch prints the stack trace and rethrows as RSMFault with the exception's
			// simple class name as code, plus its message and localized message; unchecked
			// exceptions other than IllegalArgumentException pass through unchanged.
			e.printStackTrace();
			throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.ClassNotFoundException e) {
			e.printStackTrace();
			throw new RSMFault("ClassNotFoundException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.IllegalArgumentException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.beans.IntrospectionException e) {
			e.printStackTrace();
			throw new RSMFault("IntrospectionException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.IllegalAccessException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalAccessException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.reflect.InvocationTargetException e) {
			e.printStackTrace();
			throw new RSMFault("InvocationTargetException", e.getMessage(), e.getLocalizedMessage());
		}

		logger.fine("Stopped processing : retrieveHistorical()");
		return retrieveResp;
	}

	/**
	 * Retrieve current data.
	 *
	 * @param userName String - login user name
	 * @param password String - login user password
	 * @param retrieveCurrentDataRequest String - JSON retrieve current data request
	 *
	 * @return String - JSON retrieve current data response
	 */
	@Override
	public String retrieveCurrentData(String userName, String password, String retrieveCurrentDataRequest)
			throws java.rmi.RemoteException, RSMFault {

		logger.fine("Start processing : retrieveCurrentData()");

		String retrieveResp = null;
		try {

			String ldapGroups = null;
			if (useMessageHelper) {
				ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
						"RSMWebService_Proxy_Group_RetrieveCurrentData", null);
			}

			UserCredentials userCredentials = new UserCredentials();
			userCredentials.setClientUserName(userName);
			if (!isUserAuthorized(ldapGroups, userCredentials)) {
				String msg = "RSMWebServiceSOAPImpl User " + userName
						+ " is not authorized for retrieveCurrentData functionality.";
				throw new IllegalAccessException(msg);
			}

			// Current-data reads need no TSDA credentials; the plain UserCredentials carrying the
			// groups from the check go to the worker.
			RetrieveCurrentData[] retrieves = RSMWebServiceJsonParser.deserializeRetrieveCurrentData(retrieveCurrentDataRequest);

			// Credentials come first in this worker call, unlike the historical calls.
			RetrieveCurrentDataResponse[] responses = GenericServiceWorker.retrieveCurrentData(userCredentials,
					retrieves);

			retrieveResp = RSMWebServiceJsonParser.objectsToJSONString(responses);

		} catch (java.lang.IllegalArgumentException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.io.IOException e) {
			e.printStackTrace();
			throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.ClassNotFoundException e) {
			e.printStackTrace();
			throw new RSMFault("ClassNotFoundException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.beans.IntrospectionException e) {
			e.printStackTrace();
			throw new RSMFault("IntrospectionException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.IllegalAccessException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalAccessException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.reflect.InvocationTargetException e) {
			e.printStackTrace();
			throw new RSMFault("InvocationTargetException", e.getMessage(), e.getLocalizedMessage());
		}

		logger.fine("Stopped processing : retrieveCurrentData()");
		return retrieveResp;
	}

	/**
	 * Write current data.
	 *
	 * @param userName String - login user name
	 * @param password String - login user password
	 * @param writeCurrentDataRequest String - JSON write current data request
	 *
	 * @return String - JSON write current data response
	 */
	@Override
	public String writeCurrentData(String userName, String password, String writeCurrentDataRequest)
			throws java.rmi.RemoteException, RSMFault {

		logger.fine("Start processing : writeCurrentData()");
		// Logged at fine level, so it appears only when that level is enabled for this logger.
		logger.fine("the user name passed is " + userName);

		String writeResp = null;
		try {
			String ldapGroups = null;
			if (useMessageHelper) {
				ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
						"RSMWebService_Proxy_Group_WriteCurrentData", null);
			}

			UserCredentials userCredentials = new UserCredentials();
			userCredentials.setClientUserName(userName);
			if (!isUserAuthorized(ldapGroups, userCredentials)) {
				String msg = "RSMWSWrapperSOAPImpl User " + userName
						+ " is not authorized for write functionality.";
				throw new IllegalAccessException(msg);
			}

			// Each element of the returned array is one write request; the worker returns one
			// response array for them all.
			WriteCurrentData[] writes = RSMWebServiceJsonParser.deserializeWriteCurrentData(writeCurrentDataRequest);

			// The credentials passed here carry the groups set during the authorization check
			// above.
			WriteCurrentDataResponse[] responses = GenericServiceWorker.writeCurrentData(userCredentials, writes);

			writeResp = RSMWebServiceJsonParser.objectsToJSONString(responses);

		} catch (java.lang.IllegalArgumentException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.io.IOException e) {
			e.printStackTrace();
			throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.ClassNotFoundException e) {
			e.printStackTrace();
			throw new RSMFault("ClassNotFoundException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.beans.IntrospectionException e) {
			e.printStackTrace();
			throw new RSMFault("IntrospectionException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.IllegalAccessException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalAccessException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.reflect.InvocationTargetException e) {
			e.printStackTrace();
			throw new RSMFault("InvocationTargetException", e.getMessage(), e.getLocalizedMessage());
		}

		logger.fine("Stopped processing : writeCurrentData()");
		return writeResp;
	}

	/**
	 * Write historical data.
	 *
	 * @param userName String - login user name
	 * @param password String - login user password
	 * @param writeHistoricalDataRequest String - JSON write historical data request
	 *
	 * @return String - JSON write historical data response
	 */
	@Override
	public String writeHistoricalData(String userName, String password, String writeHistoricalDataRequest)
			throws java.rmi.RemoteException, RSMFault {

		logger.fine("Start processing : writeHistoricalData()");

		String writeResp = null;
		try {

			String ldapGroups = null;
			if (useMessageHelper) {
				ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
						"RSMWebService_Proxy_Group_WriteHistoricalData", null);
			}

			UserCredentials userCredentials = new UserCredentials();
			userCredentials.setClientUserName(userName);
			if (!isUserAuthorized(ldapGroups, userCredentials)) {
				String msg = "RSMWSWrapperSOAPImpl User " + userName
						+ " is not authorized for write functionality.";
				throw new IllegalAccessException(msg);
			}

			// Built after the check for the same reason as in retrieveHistorical: the groups exist
			// only once isUserAuthorized has run.
			TSDAUserCredentials tsdaUserCredentials = new TSDAUserCredentials();
			tsdaUserCredentials.setClientUserName(userName);
			tsdaUserCredentials.setGrps(userCredentials.getGrps());

		    // Uses the historical parser, which is separate from deserializeWriteCurrentData.
		    WriteHistoricalData[] writes = RSMWebServiceJsonParser.deserializeWriteHistorical(writeHistoricalDataRequest);

			// Requests first, credentials second, as in retrieveHistoricalData.
			WriteHistoricalDataResponse[] responses = GenericServiceWorker.writeHistoricalData(writes,
					tsdaUserCredentials);

			writeResp = RSMWebServiceJsonParser.objectsToJSONString(responses);

		} catch (java.lang.IllegalArgumentException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.io.IOException e) {
			e.printStackTrace();
			throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.ClassNotFoundException e) {
			e.printStackTrace();
			throw new RSMFault("ClassNotFoundException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.beans.IntrospectionException e) {
			e.printStackTrace();
			throw new RSMFault("IntrospectionException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.IllegalAccessException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalAccessException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.reflect.InvocationTargetException e) {
			e.printStackTrace();
			throw new RSMFault("InvocationTargetException", e.getMessage(), e.getLocalizedMessage());
		}

		logger.fine("Stopped processing : writeHistoricalData()");
		return writeResp;
	}

	/**
	 * Query points.
	 *
	 * @param userName String - login user name
	 * @param password String - login user password
	 * @param queryrequest String - JSON query request
	 *
	 * @return String - JSON query response
	 */
	@Override
	public String query(String userName, String password, String queryrequest)
			throws java.rmi.RemoteException, RSMFault {

		logger.fine("Start processing : query()");

		String queryResp = null;
		try {

			String ldapGroups = null;
			if (useMessageHelper) {
				ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
						"RSMWebService_Proxy_Group_Query", null);
			}

			UserCredentials userCredentials = new UserCredentials();
			userCredentials.setClientUserName(userName);
			if (!isUserAuthorized(ldapGroups, userCredentials)) {
				// A plain Exception suffices here because the catch-all below turns it into an
				// RSMFault with code "Exception".
				throw new Exception("RSMWebServiceSOAPImpl User " + userName
						+ " is not authorized for query functionality.");
			}

			// The raw JSON text goes straight to the worker; no RSMWebServiceJsonParser step runs
			// for queries.
			QueryResponse[] responses = GenericServiceWorker.query(queryrequest);

			queryResp = RSMWebServiceJsonParser.objectsToJSONString(responses);

			// With two responses this logs "Handle 0 : …" and "Handle 1 : …"; a null array throws
			// here and reaches the catch-all as code "Exception".
			if (isDebugMode) {// print out the handles
				for (int i = 0; i < responses.length; i++) {
					logger.info("Handle " + i + " : " + responses[i].getHandle());
				}
			}

		} catch (GenericServiceFault e) {
			// Listed before the general catch so a worker fault keeps its own error code instead
			// of being reported as "Exception".
			e.printStackTrace();
			throw new RSMFault(e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new RSMFault("Exception", e.getMessage(), e.getLocalizedMessage());
		}

		logger.fine("Stopped processing : query()");
		return queryResp;
	}

	/**
	 * Update current points.
	 *
	 * @param userName String - login user name
	 * @param password String - login user password
	 * @param updateRequest String - JSON update request
	 *
	 * @return String - JSON update response
	 */
	@Override
	public String update(String userName, String password, String updateRequest)
			throws java.rmi.RemoteException, RSMFault {

		logger.fine("Start processing : update()");

		String updateResp = null;
		try {
			String ldapGroups = null;
			if (useMessageHelper) {
				ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
						"RSMWebService_Proxy_Group_Update", null);
			}

			UserCredentials userCredentials = new UserCredentials();
			userCredentials.setClientUserName(userName);
			if (!isUserAuthorized(ldapGroups, userCredentials)) {
				String msg = "RSMWebServiceSOAPImpl User " + userName
						+ " is not authorized for update functionality.";
				// Thrown with code "-1" and the same text as message and localized message; the
				// last catch below turns it into an RSMFault carrying that code.
				throw new GenericServiceFault("-1", msg, msg);
			}

			// The parsed update objects go to the worker without any credentials.
			Update[] updates = RSMWebServiceJsonParser.deserializeUpdate(updateRequest);

			// Unlike the read and write calls, update, delete and insert pass no user credentials
			// to the worker.
			UpdateResponse[] responses = GenericServiceWorker.update(updates);

			updateResp = RSMWebServiceJsonParser.objectsToJSONString(responses);

		} catch (java.io.IOException e) {
			e.printStackTrace();
			throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.ClassNotFoundException e) {
			e.printStackTrace();
			throw new RSMFault("ClassNotFoundException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.IllegalArgumentException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.beans.IntrospectionException e) {
			e.printStackTrace();
			throw new RSMFault("IntrospectionException", e.getMessage(),
					e.getLocalizedMessage());
		} catch (java.lang.IllegalAccessException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalAccessException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.reflect.InvocationTargetException e) {
			e.printStackTrace();
			throw new RSMFault("InvocationTargetException", e.getMessage(), e.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			// Keeps the fault's own code, so an authorization failure above reaches the client as
			// "-1".
			e.printStackTrace();
			throw new RSMFault(e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());

		}

		logger.fine("Stopped processing : update()");
		return updateResp;
	}

	/**
	 * Delete current points.
	 *
	 * @param userName String - login user name
	 * @param password String - login user password
	 * @param deleteRequest String - JSON delete request
	 *
	 * @return String - JSON delete response
	 */
	@Override
	public String delete(String userName, String password, String deleteRequest)
			throws java.rmi.RemoteException, RSMFault {

		logger.fine("Start processing : delete()");

		String deleteResp = null;

		try {

			String ldapGroups = null;
			if (useMessageHelper) {
				ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
						"RSMWebService_Proxy_Group_Delete", null);
			}

			UserCredentials userCredentials = new UserCredentials();
			userCredentials.setClientUserName(userName);
			if (!isUserAuthorized(ldapGroups, userCredentials)) {
				String msg = "RSMWebServiceSOAPImpl User " + userName
						+ " is not authorized for delete functionality.";
				throw new GenericServiceFault("-1", msg, msg);
			}

			// A delete request parses to a single object rather than an array, and only its
			// instance URI is passed on.
			Delete delete = RSMWebServiceJsonParser.deserializeDelete(deleteRequest);

			// Returns an array even though one URI is given, and the JSON result is therefore an
			// array too.
			DeleteResponse[] responses = GenericServiceWorker.delete(delete.getInstanceURI());

			deleteResp = RSMWebServiceJsonParser.objectsToJSONString(responses);

		} catch (java.lang.IllegalArgumentException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.io.IOException e) {
			e.printStackTrace();
			throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.ClassNotFoundException e) {
			e.printStackTrace();
			throw new RSMFault("ClassNotFoundException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.beans.IntrospectionException e) {
			e.printStackTrace();
			throw new RSMFault("IntrospectionException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.IllegalAccessException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalAccessException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.reflect.InvocationTargetException e) {
			e.printStackTrace();
			throw new RSMFault("InvocationTargetException", e.getMessage(), e.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			e.printStackTrace();
			throw new RSMFault(e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}

		logger.fine("Stopped processing : delete()");
		return deleteResp;
	}

	/**
	 * Insert current points.
	 *
	 * @param userName String - login user name
	 * @param password String - login user password
	 * @param insertRequest String - JSON insert request
	 *
	 * @return String - JSON insert response
	 */
	@Override
	public String insert(String userName, String password, String insertRequest)
			throws java.rmi.RemoteException, RSMFault {

		logger.fine("Start processing : insert()");

		String insertResp = null;

		try {

			String ldapGroups = null;
			if (useMessageHelper) {
				ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
						"RSMWebService_Proxy_Group_Insert", null);
			}

			UserCredentials userCredentials = new UserCredentials();
			userCredentials.setClientUserName(userName);
			if (!isUserAuthorized(ldapGroups, userCredentials)) {
				String msg = "RSMWebServiceSOAPImpl User " + userName
						+ " is not authorized for insert functionality.";
				// Same "-1" fault convention as update and delete, reported through the
				// GenericServiceFault catch at the end.
				throw new GenericServiceFault("-1", msg, msg);
			}

			// Each element is one insert request; the worker receives the array without
			// credentials.
			Insert[] inserts = RSMWebServiceJsonParser.deserializeInsert(insertRequest);

			InsertResponse[] responses = GenericServiceWorker.insert(inserts);

			insertResp = RSMWebServiceJsonParser.objectsToJSONString(responses);

		} catch (java.io.IOException e) {
			e.printStackTrace();
			throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.ClassNotFoundException e) {
			e.printStackTrace();
			throw new RSMFault("ClassNotFoundException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.IllegalArgumentException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.beans.IntrospectionException e) {
			e.printStackTrace();
			throw new RSMFault("IntrospectionException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.IllegalAccessException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalAccessException", e.getMessage(), e.getLocalizedMessage());
		} catch (java.lang.reflect.InvocationTargetException e) {
			e.printStackTrace();
			throw new RSMFault("InvocationTargetException", e.getMessage(), e.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			e.printStackTrace();
			throw new RSMFault(e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}

		logger.fine("Stopped processing : insert()");
		return insertResp;
	}

	/**
	 * Checks whether the authenticated user of the request belongs to one of the
	 * allowed groups, by the group name that each group DN begins with. The
	 * user's groups are taken from the lookup cache, or from LDAP if not cached.
	 * 
	 * @param allowedGroups comma separated list of allowed group names
	 * @param user the user credentials; its groups are set as a side effect
	 * @return true if the user is in one of the allowed groups
	 */
	private boolean isUserAuthorized(String allowedGroups, UserCredentials user) {
		// Starts false and is only set by the matching loop, so an exception anywhere in the outer
		// try returns false unless a match was already found.
		boolean isAllowed = false;
		// "Operators,Admins" yields "Operators" and "Admins". Tokens are not trimmed, so
		// "Operators, Admins" yields " Admins", which cannot match. A null list throws here,
		// outside the try, and reaches the caller.
		StringTokenizer st = new StringTokenizer(allowedGroups, ",");

		int ldapExpireMinutes = defaultExpireTime;
		// Groups are looked up and cached under this context user name, not under the userName
		// argument of the public methods.
		String userName = org.apache.axis.MessageContext.getCurrentContext().getUsername();

		try {
			String[] userGroups = null;
			ArrayList userGrps = null;
			try {
				// A configured value of "15" gives 15 minutes; a value that does not parse leaves
				// ldapExpireMinutes at defaultExpireTime, 60.
				String expireTime = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
						"RSMWebService_LDAP_Expire_Time", null);
				try {
					ldapExpireMinutes = Integer.parseInt(expireTime);
				} catch (Exception nfe) {
					System.out.println(
							"Can not convert RSMWebService_LDAP_Expire_Time to integer. Using default expire time "
									+ expireTime);
				}
				// expireTime is in minutes
				System.out.println("Looking up user credentials in cache.");
				// The expiry in minutes is passed to the cache lookup; a null result counts as a
				// miss.
				Object obj = SiscoUserLookupCache.getDefault().getDataForUser(userName, ldapExpireMinutes);
				if (obj != null) {
					// The cache entry is cast to ArrayList; a failed cast is caught by the
					// enclosing catch, and LDAP is used instead.
					userGrps = (ArrayList) obj;
					System.out.println("Found user credentials in cache.");
				} else {
					System.out.println("Did not find user credentials in cache.");
				}
				// An empty cached list is treated like a miss: userGroups stays null, so the LDAP
				// branch runs next.
				if (userGrps != null && userGrps.size() > 0) {
					userGroups = (String[]) userGrps.toArray(new String[userGrps.size()]);
					// Both the cache and LDAP paths sort the groups before storing them on user,
					// so the credentials see the same order either way.
					Arrays.sort(userGroups);
					user.setGrps(userGroups);
				}
			} catch (Exception nex) {
				// if this fails, we will try it directly from LDAP below.
			}

			// Null here means the cache missed, held an empty list or threw.
			if (userGroups == null) {
				System.out.println("Must look up user credentials from LDAP.");
				// getGroups takes no user argument; its result becomes both the credentials'
				// groups and the new cache entry for userName.
				userGroups = com.ibm.iif.ldap.IIFLDAPHelper.getGroups();
				if (userGroups != null) {
					Arrays.sort(userGroups);
					user.setGrps(userGroups);
					try {
						// Copied into an ArrayList because that is the type the cache lookup above
						// casts its entries to.
						userGrps = new ArrayList();
						for (String aUserGroup : userGroups) {
							userGrps.add(aUserGroup);
						}
						System.out.println("Save user credentials to cache.");
						// A failure while saving is ignored, so authorization still proceeds with
						// the groups just read from LDAP.
						SiscoUserLookupCache.getDefault().saveLdapEntry(userName, userGrps);
					} catch (Exception iex) {
					}
				}
			}

			// If neither cache nor LDAP produced groups, the loop is skipped and the result stays
			// false.
			if (userGroups != null) {
				String groupName = null;
				// Each allowed name is compared against every user group, and both loops stop at
				// the first match.
				while (st.hasMoreTokens() && !isAllowed) {
					groupName = st.nextToken();

					for (int i = 0; i < userGroups.length && !isAllowed; i++) {

						// Each user group is read as a DN: only the text before its first comma is
						// used, and for an empty string there is no token, so that group is
						// skipped.
						StringTokenizer stOne = new StringTokenizer(userGroups[i], ",");
						if (stOne.hasMoreTokens() && !isAllowed) {
							String aGrpName = stOne.nextToken();
							// For "cn=Operators,ou=groups" the first token is "cn=Operators", and
							// the text after the last '=' is "Operators"; a token without '=' is
							// compared whole.
							int equalsIndex = aGrpName.lastIndexOf("=");

							if (equalsIndex > -1) {
								aGrpName = aGrpName.substring(equalsIndex + 1);
							}
							// The comparison ignores case, so an allowed name "operators" matches
							// "cn=Operators".
							isAllowed = groupName.equalsIgnoreCase(aGrpName);
							logger.fine("Group named: " + groupName + " matching: " + aGrpName);
						}
					}

				}
			}
			// Each group, and each ", " separator between groups, goes into its own fine-level log
			// record.
			if (userGroups != null) {
				logger.fine("RSMWebServiceSOAPImpl User Groups: ");
				for (int i = 0; i < userGroups.length; i++) {
					if (i > 0) {
						logger.fine(", ");
					}
					logger.fine(userGroups[i]);

				}
			}

		} catch (Exception ignore) {
			// No handling for this one
		}
		// True only when some allowed name matched the leading RDN value of one of the user's
		// groups.
		return isAllowed;
	}

}
