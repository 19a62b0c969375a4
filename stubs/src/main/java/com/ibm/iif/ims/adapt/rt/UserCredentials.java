package com.ibm.iif.ims.adapt.rt;

/**
 * Stand-in for the credentials of the real-time data server: the client user
 * name and the user's groups.
 */
public class UserCredentials {

	private String clientUserName;
	private String[] grps;

	/**
	 * @param clientUserName String - the client user name
	 */
	public void setClientUserName(String clientUserName) {
		this.clientUserName = clientUserName;
	}

	/**
	 * @return String[] - the user's groups
	 */
	public String[] getGrps() {
		return grps;
	}

	/**
	 * @param grps String[] - the user's groups
	 */
	public void setGrps(String[] grps) {
		this.grps = grps;
	}
}
