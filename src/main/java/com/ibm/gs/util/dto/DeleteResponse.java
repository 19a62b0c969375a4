package com.ibm.gs.util.dto;

/**
 * DeleteResponse
 * The point deleted and the handle it had.
 */
public class DeleteResponse {

	private String instanceURI;
	private long handle;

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
}
