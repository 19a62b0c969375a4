package com.ibm.frameworks.industrial.message.helper;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Stand-in for the message helper of the industrial frameworks: it reads the
 * texts of resource bundles on the class path.
 */
public final class MessageHelper {

	/** The bundle of the model management settings, modelMgmt.properties. */
	public static final String modelMgmt = "modelMgmt";

	private MessageHelper() {
	}

	/**
	 * @param bundle String - the bundle's name
	 * @param key String - the text's key
	 * @param args Object[] - the arguments to format the text with
	 * @return String - the bundle's text for the key, formatted with the args
	 */
	public static String getFormattedDebugMessage(String bundle, String key, Object[] args) {
		return MessageFormat.format(ResourceBundle.getBundle(bundle).getString(key), args);
	}
}
