package com.ibm.gs.util.dto;

/**
 * RetrieveCurrentDataResponse
 * The current value of one point.
 */
public class RetrieveCurrentDataResponse {

	private String instanceURI;
	private double value;
	private long timestamp;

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

	/**
	 * @return double - the point's value
	 */
	public double getValue() {
		return value;
	}

	/**
	 * @param value double - the point's value
	 */
	public void setValue(double value) {
		this.value = value;
	}

	/**
	 * @return long - the time of the value, in milliseconds since 1970
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * @param timestamp long - the time of the value, in milliseconds since 1970
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
