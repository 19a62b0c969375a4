package com.ibm.rsmws;

/**
 * RSMFault
 * The fault that the RSM web service answers with. Axis sends it as a SOAP
 * fault whose fault code is the error code and whose fault string is the message.
 */
public class RSMFault extends org.apache.axis.AxisFault {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the fault.
	 *
	 * @param errorCode String - the error code, sent as the fault code
	 * @param message String - the error message, sent as the fault string
	 * @param localizedMessage String - the localized error message
	 */
	public RSMFault(String errorCode, String message, String localizedMessage) {
		super(errorCode, message, null, null);
	}
}
