package org.eclipse.cme.ui.search.dialogs;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

/**
 * The search dialog: an artifact tab and a concern model tab that build queries. OK is enabled
 * only while the selected tab's input is valid; on OK the dialog keeps that tab's query (and
 * scope) for its caller.
 */
public class SearchDialog extends TitleAreaDialog {

	private TabFolder tabFolder;
	private AbstractSearchDialogTab[] tabs;
	private String query;
	private String scope;

	public SearchDialog(Shell parentShell) {
		super(parentShell);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle("Search");
		tabFolder = new TabFolder(area, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		tabs = new AbstractSearchDialogTab[] { new SearchDialogArtifactsTab(this), new SearchDialogConcernModelTab(this) };
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].createTab(tabFolder);
		}
		tabFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				getSelectedTab().refreshTab();
			}
		});
		applyDialogFont(area);
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		getSelectedTab().refreshTab();
	}

	/**
	 * Made public for the tabs, which enable OK.
	 */
	public Button getButton(int id) {
		return super.getButton(id);
	}

	public AbstractSearchDialogTab getSelectedTab() {
		return tabs[tabFolder.getSelectionIndex()];
	}

	protected void okPressed() {
		query = getSelectedTab().getQueryString();
		scope = getSelectedTab().getScope();
		super.okPressed();
	}

	/**
	 * @return the query handed on by OK, or null
	 */
	public String getQuery() {
		return query;
	}

	/**
	 * @return the concern the query handed on by OK is limited to, or null for the whole space
	 */
	public String getScope() {
		return scope;
	}
}
