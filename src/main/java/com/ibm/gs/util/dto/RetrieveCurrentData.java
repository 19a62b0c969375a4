package com.ibm.gs.util.dto;

/**
 * RetrieveCurrentData
 * A request for the current value of one point.
 */
public class RetrieveCurrentData {

	private String instanceURI;

	/**
	 * @return String - the point's instance URI
	 */
	public String getInstanceURI() {
		return instanceURI;
	}

	/**
	 * @param instanceURI String - the point's instance URI
	 */
	public void setInstanceURI(String instanceURI) {
		this.instanceURI = instanceURI;
	}
}
