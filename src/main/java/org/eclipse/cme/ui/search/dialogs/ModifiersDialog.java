/*
 * Shows the modifiers as a two-column grid of check boxes, one row each: the left box requires the
 * modifier, the right one excludes it. Pressing OK reads the boxes in list order into a
 * blank-separated string, which getModifiersString returns after the dialog closes.
 */
package org.eclipse.cme.ui.search.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user choose modifiers by check boxes; a modifier may be required or, with "!",
 * excluded.
 */
public class ModifiersDialog extends Dialog {

	private static final String[] MODIFIERS = { "public", "protected", "private", "static", "final", "abstract",
		"synchronized", "native", "transient", "volatile" };

	/**
	 * Indexed alike with MODIFIERS and filled only when the dialog area is created.
	 */
	private Button[] required = new Button[MODIFIERS.length];
	private Button[] excluded = new Button[MODIFIERS.length];
	/**
	 * Stays "" unless OK is pressed.
	 */
	private String modifiers = "";

	public ModifiersDialog(Shell parentShell) {
		super(parentShell);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		getShell().setText("Modifiers");
		area.setLayout(new GridLayout(2, false));
		for (int i = 0; i < MODIFIERS.length; i++) {
			required[i] = new Button(area, SWT.CHECK);
			required[i].setText(MODIFIERS[i]);
			excluded[i] = new Button(area, SWT.CHECK);
			excluded[i].setText("not " + MODIFIERS[i]);
		}
		return area;
	}

	protected void okPressed() {
		StringBuffer chosen = new StringBuffer();
		for (int i = 0; i < MODIFIERS.length; i++) {
			if (required[i].getSelection()) {
				// A blank goes before every entry but the first: checking public and "not static"
				// gives "public !static".
				chosen.append(chosen.length() > 0 ? " " : "").append(MODIFIERS[i]);
			}
			if (excluded[i].getSelection()) {
				chosen.append(chosen.length() > 0 ? " " : "").append("!").append(MODIFIERS[i]);
			}
		}
		// Read before super.okPressed, which closes the dialog and disposes the boxes.
		modifiers = chosen.toString();
		super.okPressed();
	}

	/**
	 * @return the modifiers chosen, separated by blanks ("" for none)
	 */
	public String getModifiersString() {
		return modifiers;
	}
}
