package com.ibm.gs.util.dto;

/**
 * QueryResponse
 * A point that matched the query.
 */
public class QueryResponse {

	private long handle;
	private String instanceURI;

	/**
	 * @return long - the point's handle
	 */
	public long getHandle() {
		return handle;
	}

	/**
	 * @param handle long - the point's handle
	 */
	public void setHandle(long handle) {
		this.handle = handle;
	}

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
