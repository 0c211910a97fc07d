package org.eclipse.cme.ui.core.resources;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * The images of the user interface. The art is not shipped: each image is a blank 16x16
 * placeholder, made on the default display.
 */
public class CMEImages {

	public static final Image ARTIFACT_SEARCH = blank();
	public static final Image CONCERN_MODEL_SEARCH = blank();

	private static Image blank() {
		return new Image(Display.getDefault(), 16, 16);
	}
}
