/*
 * Builds the concern-model tab of the search dialog: a left group of radio buttons that picks
 * concerns, units or relationships, a right group whose widgets are rebuilt for each mode, a scope
 * group and a read-only query preview. Each mode button calls configureConcernModelTab, which
 * records the mode, replaces the right-hand widgets, attaches a TabModifyListener to each new
 * input and then runs validateAndUpdate to set the OK button. validateAndUpdate checks only the
 * widgets of the current mode against disallowedChars and writes the query built by languageUtils
 * into the preview box. getQueryString hands the dialog that preview text. The relationship scope
 * buttons must exist before the first configureConcernModelTab call, because every mode enables or
 * disables them.
 */
package org.eclipse.cme.ui.search.dialogs;

import java.util.Iterator;
import java.util.List;

import org.eclipse.cme.ui.CMEPlugin;
import org.eclipse.cme.ui.core.resources.CMEImages;
import org.eclipse.cme.ui.search.LanguageUtils;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * An implementation of AbstractSearchDialogTab for the "concern model" tab in
 * the Concern Manager SearchDialog.  Provides a concern-model-specific interface
 * with the user for constructing a concern model query.  The interface uses a 
 * set of Radio buttons for selecting a search context.  These contexts are
 * Concerns, Units and Relationships.  Selecting an option 
 * causes the tab to display the appropriate user-interface components in a Group 
 * on the right-hand side of the dialog.  The user may enter textual and selectable 
 * pattern information to be matched.  This tab also provides a read-only preview 
 * box in which the corresponding concern model query text is displayed.
 * @see SearchDialog
 */
public class SearchDialogConcernModelTab extends AbstractSearchDialogTab {

	/**
	 * Label put first in both classifier combos; getRelationshipQueryString turns it into null,
	 * which is passed on to languageUtils in place of a classifier name.
	 */
	private static final String ANY = CMEPlugin.getResourceString("<any>");

	/**
	 * Mode codes used only as switch cases, so only their distinctness matters; createTab offers
	 * radio buttons for the first three only.
	 */
	private static final int RELATIONSHIPS = 900, 
			UNITS = 800, CONCERNS = 700, CONSTRAINTS = 600;

	/**
	 * Current mode read by validateAndUpdate; it starts as CONCERNS to match the radio button
	 * preselected in createTab.
	 */
	private int concernOptionSelected = CONCERNS;

	/**
	 * Right-hand group whose children configureConcernModelTab clears and rebuilds on every mode
	 * change.
	 */
	private Group cmTabComponentsGroup;

	/**
	 * Relationship scope buttons; getRelationshipQueryString builds the query kind from the first
	 * of these found selected, and they are enabled only in relationship mode.
	 */
	private Button wholeRelationshipRadioButton, 
			endpointsRadioButton, 
			sourcesRadioButton, 
			targetsRadioButton;

	/**
	 * Per-mode input widgets are reassigned each time their mode is built, while the preview box
	 * is created once in createTab.
	 */
	private Text concernNameText, 
			unitNameText,
			concernModelPreviewBox,
			relationshipTargetText,
			relationshipSourceText;

	private Combo relationshipIdentifierCombo, 
			relationshipTargetClassifierCombo,
			relationshipSourceClassifierCombo;

	public SearchDialogConcernModelTab(SearchDialog dialog) {
		super(dialog);
	}

	/**
	 * Creates the concern model search tab and returns it for inclusion in the
	 * SearchDialog.
	 */
	public TabItem createTab(TabFolder tabFolder) {

		TabItem concernModelTab = new TabItem(tabFolder, SWT.NONE);
		concernModelTab.setText("Concern Model Search");
		concernModelTab.setImage(CMEImages.CONCERN_MODEL_SEARCH);

		Composite container = new Composite(tabFolder, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 10;
		gridLayout.horizontalSpacing = 10;
		gridLayout.numColumns = 2;
		container.setLayout(gridLayout);
		// The container must be set as the tab's control or the tab shows nothing.
		concernModelTab.setControl(container);

		// group for check box options (left side)
		Group concernModelOptions = new Group(container, SWT.NONE);
		concernModelOptions.setText("Search For");
		// Fixed height hint of 200 for the left group, which fills vertically in its cell.
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL);
		gd.heightHint = 200;
		concernModelOptions.setLayoutData(gd);
		GridLayout concernModelOptionsLayout = new GridLayout();
		concernModelOptionsLayout.horizontalSpacing = 0;
		concernModelOptionsLayout.numColumns = 2;
		concernModelOptions.setLayout(concernModelOptionsLayout);

		// Preselected so the radio state agrees with the configureConcernModelTab(CONCERNS) call
		// at the end of this method.
		Button button = new Button(concernModelOptions, SWT.RADIO);
		button.setSelection(true);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				configureConcernModelTab(CONCERNS);
			}
		});
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.GRAB_VERTICAL);
		gridData.horizontalSpan = 2;
		button.setLayoutData(gridData);
		button.setText("Concerns");

		Button button1 = new Button(concernModelOptions, SWT.RADIO);
		button1.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				configureConcernModelTab(UNITS);
			}
		});
		GridData gridData1 = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.GRAB_VERTICAL);
		gridData1.horizontalSpan = 2;
		button1.setLayoutData(gridData1);
		button1.setText("Units");

		Button button2 = new Button(concernModelOptions, SWT.RADIO);
		button2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				configureConcernModelTab(RELATIONSHIPS);
			}
		});
		GridData gridData2 = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.GRAB_VERTICAL);
		gridData2.horizontalSpan = 2;
		button2.setLayoutData(gridData2);
		button2.setText("Relationships");

		// The spacer takes the first of the two columns, so the relationship options group created
		// next sits in the second column, indented 30 pixels.
		Label spacer = new Label(concernModelOptions, SWT.NONE);
		GridData gridData3 = new GridData();
		gridData3.horizontalIndent = 30;
		spacer.setLayoutData(gridData3);

		// The options group is a separate Group, so its four radio buttons form their own
		// exclusive set, apart from the three mode buttons above.
		createRelationshipOptionsGroup(concernModelOptions);
		// Disabled at first because the initial mode is CONCERNS.
		setRelationshipOptionsEnabled(false);

		// tab components group (right side)
		cmTabComponentsGroup = new Group(container, SWT.NONE);
		cmTabComponentsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		cmTabComponentsGroup.setLayout(new GridLayout());

		createScopeGroup(container);

		// query preview box
		Group group = new Group(container, SWT.NONE);
		group.setText("Preview");
		GridData gridData4 = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_VERTICAL);
		gridData4.horizontalSpan = 2;
		group.setLayoutData(gridData4);
		group.setLayout(new GridLayout());

		// Must be created before the configureConcernModelTab call below, because
		// validateAndUpdate writes to it.
		concernModelPreviewBox = new Text(group, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.READ_ONLY | SWT.MULTI);
		GridData gd1 = new GridData(GridData.FILL_BOTH);
		concernModelPreviewBox.setLayoutData(gd1);

		// Builds the initial right-hand widgets and runs the first validation.
		configureConcernModelTab(CONCERNS);

		return concernModelTab;
	}

	/**
	 * See superclass for description. Validates user input in the concern
	 * model tab components and constructs a query string from the contents of
	 * each valid text field.
	 */
	public boolean validateAndUpdate() {
		// Cleared first so that any failed check leaves the preview, and therefore getQueryString,
		// empty.
		concernModelPreviewBox.setText("");

		switch (concernOptionSelected) {

			case CONCERNS :

				// Both null and empty text count as missing input.
				if (concernNameText.getText() == null
						|| "".equals(concernNameText.getText())) {
					dialog.setErrorMessage("Concern name is empty.");
					return false;
				} else {
					// name of the concern declaration kind
					String concernString = (String) languageIDsToNames
							.get(LanguageUtils.CONCERN);
					String queryString = concernNameText.getText();
					// validate returns -1 when no disallowed character occurs, otherwise an index
					// into disallowedChars; for example, a result of 2 makes the message quote
					// disallowedChars[2].
					int valid = validate(queryString, disallowedChars);
					if (valid != -1) {
						dialog.setErrorMessage("\'"
								+ disallowedChars[valid]
								+ "\' is not a valid character in "
								+ "a concern name");
						return false;
					}
					concernModelPreviewBox.setText(languageUtils
							.getUnitDeclQuery(null, concernString, queryString));
					dialog.setErrorMessage(null);
					// The preview is already filled, so it stays visible even when the scope check
					// then fails.
					return validateScope();
				}

			case UNITS :

				if (unitNameText.getText() == null
						|| "".equals(unitNameText.getText())) {
					dialog.setErrorMessage("Unit name is empty.");
					return false;
				} else {
					String queryString = unitNameText.getText();
					int valid = validate(queryString, disallowedChars);
					if (valid != -1) {
						dialog.setErrorMessage("\'"
								+ disallowedChars[valid]
								+ "\' is not a valid character in "
								+ "a unit name");
						return false;
					}
					concernModelPreviewBox.setText(languageUtils
							.getUnitDeclQuery(null, null, queryString));
					dialog.setErrorMessage(null);
					return validateScope();
				}

			case RELATIONSHIPS :

				// relationshipTextFieldsNotEmpty sets or clears the error message itself, so no
				// message is set in this case.
				if (relationshipTextFieldsNotEmpty()) {
					String queryString = getRelationshipQueryString();
					concernModelPreviewBox.setText(queryString);
					return validateScope();
				}
				return false;

			// validateScope is called here but its result is not used; control leaves the switch
			// and reaches the final return false, so this mode never enables OK through this
			// method.
			case CONSTRAINTS :

					dialog.setErrorMessage(null);
					validateScope();
		}

		return false;
	}

	/**
	 * Configures the components of the right hand-side of the tab according to
	 * which interface mode (concerns, units, relationships, constraints) is chosen.
	 * @param selectedOption The selected interface mode
	 */
	final void configureConcernModelTab(int selectedOption) {
		// The old widgets are cleared before the new mode is stored and its widgets are built.
		clear(cmTabComponentsGroup);
		concernOptionSelected = selectedOption;

		Composite composite = new Composite(cmTabComponentsGroup, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
		
		// Classifier IDs are fetched in every mode but used only by the relationship case.
		List classifiers = languageUtils.getAllClassifiers();

		switch (selectedOption) {

			case CONCERNS : {
				
				composite.setLayout(new GridLayout());
				cmTabComponentsGroup.setText("Concerns");
				setRelationshipOptionsEnabled(false);

				Label label = new Label(composite, SWT.NONE);
				GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
				label.setLayoutData(gd);
				label.setText("Name of concern (* = any string)");

				// A fresh text field and listener are made each time this mode is entered, so any
				// earlier text is not carried over.
				concernNameText = new Text(composite, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);

				concernNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				concernNameText.addModifyListener(new TabModifyListener());
				break;
			}

			case UNITS : {

				composite.setLayout(new GridLayout());
				cmTabComponentsGroup.setText("Units");
				setRelationshipOptionsEnabled(false);

				Label label = new Label(composite, SWT.NONE);
				GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
				label.setLayoutData(gd);
				label.setText("Name of unit (* = any string)");

				unitNameText = new Text(composite, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);

				unitNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				unitNameText.addModifyListener(new TabModifyListener());
				break;
			}

			case RELATIONSHIPS : {
				
				cmTabComponentsGroup.setText("Relationships");
				composite.setLayout(new GridLayout(2, false));
				setRelationshipOptionsEnabled(true);
				Label label = new Label(composite, SWT.NONE);
				GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
				gd.horizontalSpan = 2;
				label.setLayoutData(gd);
				label.setText("Name of relationship (* = any string, + = all subtypes)");
				// Editable drop-down, so names not in the list can be typed, for example one
				// ending in '+' for subtypes.
				relationshipIdentifierCombo = new Combo(composite, SWT.DROP_DOWN
						| SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
				relationshipIdentifierCombo.add("*");
				relationshipIdentifierCombo.add("dependsOn");
				relationshipIdentifierCombo.add("extends");
				relationshipIdentifierCombo.add("implements");
				relationshipIdentifierCombo.add("invokes");
				relationshipIdentifierCombo.add("refersTo");
				// Defaults to "*" so the name field starts non-empty and passes the empty check.
				relationshipIdentifierCombo.select(0);
				gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
				gd.horizontalSpan = 2;
				relationshipIdentifierCombo.setLayoutData(gd);

				label = new Label(composite, SWT.NONE);
				gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
				gd.horizontalSpan = 2;
				label.setLayoutData(gd);
				label.setText("Source of relationship (* = any string)");

				// Read-only, so its text is always ANY or one of the classifier names added below;
				// the label above spans both columns, so this combo and the source text share one
				// row.
				relationshipSourceClassifierCombo = new Combo(composite,
						SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
				relationshipSourceClassifierCombo.add(ANY);

				relationshipSourceText = new Text(composite, SWT.BORDER
						| SWT.WRAP | SWT.V_SCROLL);
				relationshipSourceText.setLayoutData(new GridData(
						GridData.FILL_HORIZONTAL));

				label = new Label(composite, SWT.NONE);
				gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
				gd.horizontalSpan = 2;
				label.setLayoutData(gd);
				label.setText("Target of relationship (* = any string)");

				relationshipTargetClassifierCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
				relationshipTargetClassifierCombo.add(ANY);

				// Each classifier ID is mapped to its name and added to both combos in the same
				// order, so both lists match after ANY.
				Iterator iter = classifiers.iterator();
				while (iter.hasNext()) {
					Integer id = (Integer) iter.next();
					relationshipTargetClassifierCombo.add((String) languageIDsToNames.get(id));
					relationshipSourceClassifierCombo.add((String) languageIDsToNames.get(id));
				}
				relationshipSourceClassifierCombo.select(0);
				relationshipTargetClassifierCombo.select(0);

				// Created after the target combo so that the two share a row in the two-column
				// layout.
				relationshipTargetText = new Text(composite, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
				relationshipTargetText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				// Every editable or selectable relationship input gets a listener; the scope radio
				// buttons instead call validateAndUpdate directly.
				relationshipIdentifierCombo.addModifyListener(new TabModifyListener());
				relationshipSourceText.addModifyListener(new TabModifyListener());
				relationshipTargetText.addModifyListener(new TabModifyListener());
				relationshipTargetClassifierCombo.addModifyListener(new TabModifyListener());
				relationshipSourceClassifierCombo.addModifyListener(new TabModifyListener());

				break;
			}

			case CONSTRAINTS : {
				
				cmTabComponentsGroup.setText("Constraints");
				composite.setLayout(new GridLayout());
				setRelationshipOptionsEnabled(false);

				Label label = new Label(composite, SWT.NONE);
				label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
				label.setText("constraints");
				break;
			}
		}
		
		// The new widgets are given the dialog font.
		SearchDialog.applyDialogFont(composite);
		// Both the group and its parent are laid out again, because the group's content and size
		// change with each mode.
		cmTabComponentsGroup.layout(true);
		cmTabComponentsGroup.getParent().layout(true);
		// getButton is checked for null because the OK button may not exist yet, for example on
		// the call from createTab; validateAndUpdate is then not run from here.
		if (dialog.getButton(IDialogConstants.OK_ID) != null)
			dialog.getButton(IDialogConstants.OK_ID).setEnabled(validateAndUpdate());
	}

	/** 
	 * Returns a relationship query string from the text field and combo box 
	 * widgets in the relationship mode.
	 * @return String A relationship query
	 */
	private String getRelationshipQueryString() {
		// The classifier combos are read-only, so their text is either ANY or a known classifier
		// name.
		String sourceClassifier = relationshipSourceClassifierCombo.getText();
		String targetClassifier = relationshipTargetClassifierCombo.getText();

		if (sourceClassifier.equals(ANY)) sourceClassifier = null;
		if (targetClassifier.equals(ANY)) targetClassifier = null;
		
		// The buttons are checked in order, and the final else covers the targets button, so a
		// query kind is always returned.
		if (wholeRelationshipRadioButton.getSelection()) {
			return languageUtils.getRelationshipDeclQuery(relationshipIdentifierCombo.getText(), sourceClassifier, 
					relationshipSourceText.getText(), targetClassifier, relationshipTargetText.getText());
		} else if (endpointsRadioButton.getSelection()) {
			return languageUtils.getRelationshipEndpointsQuery(relationshipIdentifierCombo.getText(), sourceClassifier, 
					relationshipSourceText.getText(), targetClassifier, relationshipTargetText.getText());
		} else if (sourcesRadioButton.getSelection()) {
			return languageUtils.getRelationshipSourcesQuery(relationshipIdentifierCombo.getText(), sourceClassifier,
					relationshipSourceText.getText(), targetClassifier, relationshipTargetText.getText());
		} else {
			return languageUtils.getRelationshipTargetsQuery(relationshipIdentifierCombo.getText(), sourceClassifier,
					relationshipSourceText.getText(), targetClassifier, relationshipTargetText.getText());
		}
	}

	/** 
	 * Returns true if each relevant relationship search widget is valid.
	 * The relationship name, source and target fields must each contain a
	 * non-empty, non-null value, and none of them may contain a disallowed
	 * character.
	 */
	private boolean relationshipTextFieldsNotEmpty() {
		// The fields are checked in the order name, source, target, and only the first empty one
		// is reported; the character checks follow the same order and stop at the first field that
		// has a bad character.
		if (relationshipIdentifierCombo.getText() == null
				|| "".equals(relationshipIdentifierCombo.getText())) {
			dialog.setErrorMessage("Relationship name is empty.");
			return false;
		} else if (relationshipSourceText.getText() == null
				|| "".equals(relationshipSourceText.getText())) {
			dialog.setErrorMessage("Relationship source name is empty.");
			return false;
		} else if (relationshipTargetText.getText() == null
				|| "".equals(relationshipTargetText.getText())) {
			dialog.setErrorMessage("Relationship target name is empty.");
			return false;
		} else {
			int valid = validate(relationshipIdentifierCombo.getText(),
					disallowedChars);
			if (valid == -1) {
				valid = validate(relationshipSourceText.getText(),
						disallowedChars);
				if (valid == -1)
					valid = validate(relationshipTargetText.getText(),
							disallowedChars);
			}
			if (valid != -1) {
				// The message quotes the offending character but does not say which of the three
				// fields holds it.
				dialog.setErrorMessage("\'" + disallowedChars[valid]
						+ "\' is not a valid character");
				return false;
			}
			dialog.setErrorMessage(null);
			return true;
		}
	}

	//--------------------------RELATION COMPONENTS METHODS-----------------------------

	/**
	 * Creates the Group component which holds relationship scope (whole relationship,
	 * all endpoints, sources, or targets) radio buttons.
	 */
	private void createRelationshipOptionsGroup(Composite parent) {
		// Zero margins and spacing keep the buttons aligned with the mode buttons in the
		// surrounding group.
		Group group = new Group(parent, SWT.SHADOW_NONE);
		group.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		groupLayout.marginWidth = 0;
		groupLayout.marginHeight = 0;
		groupLayout.horizontalSpacing = 0;
		group.setLayout(groupLayout);

		// With two columns the four buttons form a 2x2 grid, whole and endpoints on the first row,
		// sources and targets on the second, and the right column is indented 30 pixels.
		wholeRelationshipRadioButton = new Button(group, SWT.RADIO);
		wholeRelationshipRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Revalidating rebuilds the preview for the chosen query kind; the returned value
				// is not applied to the OK button here.
				validateAndUpdate();
			}
		});
		// Whole relationship is the default query kind.
		wholeRelationshipRadioButton.setSelection(true);
		wholeRelationshipRadioButton.setText("Whole Relationship");

		endpointsRadioButton = new Button(group, SWT.RADIO);
		GridData gridData = new GridData();
		gridData.horizontalIndent = 30;
		endpointsRadioButton.setLayoutData(gridData);
		endpointsRadioButton.setText("All Endpoints");
		endpointsRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				validateAndUpdate();
			}
		});

		sourcesRadioButton = new Button(group, SWT.RADIO);
		sourcesRadioButton.setText("Sources");
		sourcesRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				validateAndUpdate();
			}
		});

		targetsRadioButton = new Button(group, SWT.RADIO);
		gridData = new GridData();
		gridData.horizontalIndent = 30;
		targetsRadioButton.setLayoutData(gridData);
		targetsRadioButton.setText("Targets");
		targetsRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				validateAndUpdate();
			}
		});
	}

	/**
	 * Enables the set of relationship scope radio buttons if called with
	 * enable == true, and disables them if called with enable == false.
	 */
	private void setRelationshipOptionsEnabled(boolean enable) {
		// Disabled buttons keep their selection, so the chosen query kind still applies when
		// relationship mode is entered again.
		wholeRelationshipRadioButton.setEnabled(enable);
		endpointsRadioButton.setEnabled(enable);
		sourcesRadioButton.setEnabled(enable);
		targetsRadioButton.setEnabled(enable);
	}

	/**
	 * See superclass for description.  Returns the contents of the
	 * concern model preview box.
	 */
	public String getQueryString() {
		// The dialog receives exactly what the preview shows, which is empty after any failed
		// validation because validateAndUpdate clears it first.
		return concernModelPreviewBox.getText();
	}
}
