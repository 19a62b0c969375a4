package com.ibm.gs.util.dto;

/**
 * GenericServiceFault
 * A request that the service worker could not carry out.
 */
public class GenericServiceFault extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	/**
	 * Creates the fault.
	 *
	 * @param errorCode String - the error code
	 * @param message String - the error message
	 * @param localizedMessage String - the localized error message
	 */
	public GenericServiceFault(String errorCode, String message, String localizedMessage) {
		super(message);
		this.errorCode = errorCode;
	}

	/**
	 * @return String - the error code
	 */
	public String getErrorCode() {
		return errorCode;
	}
}
