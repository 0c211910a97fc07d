package org.eclipse.cme.ui.search.dialogs;

import java.util.Map;

import org.eclipse.cme.ui.search.LanguageUtils;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * A tab of the SearchDialog: it turns what the user enters into a query string, shown in its
 * preview box, and reports invalid input through the dialog's error message.
 */
public abstract class AbstractSearchDialogTab {

	protected SearchDialog dialog;
	protected LanguageUtils languageUtils = new LanguageUtils();
	/** The query language's names of the classifiers (String), by id (Integer). */
	protected Map languageIDsToNames = languageUtils.getLanguageIDsToNames();
	/** The characters no name may contain. */
	protected char[] disallowedChars = { ' ', ';', ',', '"', '\'', '(', ')', '{', '}', '&', '|', '=', '<', '>' };

	private Button withinConcernButton;
	private Text withinConcernText;

	public AbstractSearchDialogTab(SearchDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Creates the tab's item and controls in the folder.
	 */
	public abstract TabItem createTab(TabFolder tabFolder);

	/**
	 * Validates the input, sets the dialog's error message and rebuilds the preview.
	 * @return whether the input makes a valid query
	 */
	public abstract boolean validateAndUpdate();

	/**
	 * @return the query built from the input, or "" if the input is invalid
	 */
	public abstract String getQueryString();

	/**
	 * @return the name of the concern the search is limited to, or null for the whole space
	 */
	public String getScope() {
		return withinConcernButton != null && withinConcernButton.getSelection() ? withinConcernText.getText() : null;
	}

	/**
	 * Creates the scope group: the whole concern space, or within a named concern.
	 */
	protected void createScopeGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText("Scope");
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		group.setLayout(new GridLayout(3, false));
		Button wholeSpaceButton = new Button(group, SWT.RADIO);
		wholeSpaceButton.setText("Whole concern space");
		wholeSpaceButton.setSelection(true);
		withinConcernButton = new Button(group, SWT.RADIO);
		withinConcernButton.setText("Within concern:");
		withinConcernButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				refreshTab();
			}
		});
		withinConcernText = new Text(group, SWT.BORDER);
		withinConcernText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		withinConcernText.addModifyListener(new TabModifyListener());
	}

	/**
	 * Creates the read-only preview group.
	 * @return the preview box
	 */
	protected Text createPreviewGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText("Preview");
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		group.setLayout(new GridLayout());
		Text preview = new Text(group, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.READ_ONLY | SWT.MULTI);
		preview.setLayoutData(new GridData(GridData.FILL_BOTH));
		return preview;
	}

	/**
	 * @return whether the scope is valid; a search within a concern needs its name
	 */
	protected boolean validateScope() {
		String scope = getScope();
		if (scope == null) {
			return true;
		}
		int invalid = validate(scope, disallowedChars);
		if ("".equals(scope) || invalid != -1) {
			dialog.setErrorMessage("".equals(scope) ? "Scope concern name is empty."
				: "\'" + disallowedChars[invalid] + "\' is not a valid character in the scope");
			return false;
		}
		return true;
	}

	/**
	 * Disposes of the composite's children.
	 */
	protected void clear(Composite composite) {
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].dispose();
		}
	}

	/**
	 * @return -1 if the text has none of the characters, else the index in disallowedChars of the
	 *         first one found in it
	 */
	protected int validate(String text, char[] disallowedChars) {
		for (int i = 0; i < text.length(); i++) {
			for (int j = 0; j < disallowedChars.length; j++) {
				if (text.charAt(i) == disallowedChars[j]) {
					return j;
				}
			}
		}
		return -1;
	}

	/**
	 * Validates the input again and enables OK only while it is valid.
	 */
	protected void refreshTab() {
		boolean valid = validateAndUpdate();
		if (dialog.getButton(IDialogConstants.OK_ID) != null) {
			dialog.getButton(IDialogConstants.OK_ID).setEnabled(valid);
		}
	}

	/**
	 * Refreshes the tab whenever a field changes.
	 */
	protected class TabModifyListener implements ModifyListener {
		public void modifyText(ModifyEvent e) {
			refreshTab();
		}
	}

	/**
	 * Keeps a checkbox tree consistent: checking an item checks its subtree, and an item whose
	 * children are checked in part is shown grayed.
	 */
	protected class CheckboxTreeListener implements ICheckStateListener {

		private final CheckboxTreeViewer viewer;

		public CheckboxTreeListener(CheckboxTreeViewer viewer) {
			this.viewer = viewer;
		}

		public void checkStateChanged(CheckStateChangedEvent event) {
			viewer.setSubtreeChecked(event.getElement(), event.getChecked());
			viewer.setGrayed(event.getElement(), false);
			ITreeContentProvider content = (ITreeContentProvider) viewer.getContentProvider();
			for (Object parent = content.getParent(event.getElement()); parent != null; parent = content.getParent(parent)) {
				Object[] children = content.getChildren(parent);
				int checked = 0;
				boolean grayed = false;
				for (int i = 0; i < children.length; i++) {
					checked += viewer.getChecked(children[i]) ? 1 : 0;
					grayed |= viewer.getGrayed(children[i]);
				}
				viewer.setChecked(parent, checked > 0 || grayed);
				viewer.setGrayed(parent, grayed || (checked > 0 && checked < children.length));
			}
		}
	}
}
