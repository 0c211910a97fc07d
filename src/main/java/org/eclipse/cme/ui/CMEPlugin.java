package org.eclipse.cme.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The user interface's shared resources.
 */
public class CMEPlugin {

	private static final ResourceBundle resources = ResourceBundle.getBundle("org.eclipse.cme.ui.CMEPluginResources");

	/**
	 * @return the text of the key in the plug-in's resource bundle, or the key if it has none
	 */
	public static String getResourceString(String key) {
		try {
			return resources.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
