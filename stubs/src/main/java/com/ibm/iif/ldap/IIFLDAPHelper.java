package com.ibm.iif.ldap;

import org.apache.axis.MessageContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the LDAP directory: it gives the group DNs of the HTTP Basic
 * user of the current Axis request, as ldap-users.properties lists them. The
 * service's SimpleAuthenticationHandler has checked that user's password.
 */
public final class IIFLDAPHelper {

	private static final Properties users = new Properties();

	static {
		try (InputStream in = IIFLDAPHelper.class.getResourceAsStream("/ldap-users.properties")) {
			users.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private IIFLDAPHelper() {
	}

	/**
	 * @return String[] - the group DNs of the current request's user, or null
	 *         when the request has no user or the user is not listed
	 */
	public static String[] getGroups() {
		MessageContext context = MessageContext.getCurrentContext();
		String groups = context == null || context.getUsername() == null ? null
				: users.getProperty(context.getUsername());
		return groups == null ? null : groups.split(";");
	}
}
