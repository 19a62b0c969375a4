package com.ibm.gs.util.dto;

/**
 * WriteCurrentDataResponse
 * The point written and the time of the write.
 */
public class WriteCurrentDataResponse {

	private String instanceURI;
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
