package com.ibm.gs.util.dto;

/**
 * Delete
 * A request to delete points.
 */
public class Delete {

	private String[] instanceURI;

	/**
	 * @return String[] - the instance URIs of the points
	 */
	public String[] getInstanceURI() {
		return instanceURI;
	}

	/**
	 * @param instanceURI String[] - the instance URIs of the points
	 */
	public void setInstanceURI(String[] instanceURI) {
		this.instanceURI = instanceURI;
	}
}
