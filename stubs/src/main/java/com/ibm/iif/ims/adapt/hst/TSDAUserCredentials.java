package com.ibm.iif.ims.adapt.hst;

/**
 * Stand-in for the credentials of the historian: the client user name and the
 * user's groups.
 */
public class TSDAUserCredentials {

	private String clientUserName;
	private String[] grps;

	/**
	 * @param clientUserName String - the client user name
	 */
	public void setClientUserName(String clientUserName) {
		this.clientUserName = clientUserName;
	}

	/**
	 * @param grps String[] - the user's groups
	 */
	public void setGrps(String[] grps) {
		this.grps = grps;
	}
}
