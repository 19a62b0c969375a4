package com.ibm.gs.util.dto;

/**
 * WriteHistoricalData
 * A request to write one historical sample of a point.
 */
public class WriteHistoricalData {

	private String instanceURI;
	private long timestamp;
	private double value;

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
}
