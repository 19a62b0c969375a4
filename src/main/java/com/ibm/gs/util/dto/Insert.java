package com.ibm.gs.util.dto;

/**
 * Insert
 * A point to insert, with its first value.
 */
public class Insert {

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
