package com.ibm.gs.util.dto;

/**
 * RetrieveHistorical
 * A request for the samples of one point in a time range.
 */
public class RetrieveHistorical {

	private String instanceURI;
	private long startTime;
	private long endTime;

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
	 * @return long - the start of the time range, in milliseconds since 1970
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime long - the start of the time range, in milliseconds since 1970
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return long - the end of the time range, in milliseconds since 1970
	 */
	public long getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime long - the end of the time range, in milliseconds since 1970
	 */
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
}
