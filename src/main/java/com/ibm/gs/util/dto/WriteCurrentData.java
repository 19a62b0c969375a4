package com.ibm.gs.util.dto;

/**
 * WriteCurrentData
 * A request to write the current value of one point.
 */
public class WriteCurrentData {

	private String instanceURI;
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
