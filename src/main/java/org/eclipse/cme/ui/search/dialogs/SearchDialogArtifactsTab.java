/*
 * Builds the "Artifact Search" tab of the search dialog and turns what the user enters there into
 * a query string. createTab lays out a name field, a combo of top-level classifiers, a checkbox
 * tree of their sub-classifiers, a modifiers field with a browse dialog, a "Limit To" selector
 * combo, and the scope and preview groups. It ends by calling configureTab for the first
 * classifier. validateAndUpdate checks the inputs, refills the selector combo and writes either a
 * unit or an artifact declaration query into the preview box, and getQueryString returns that
 * preview text. The tree gets its classifier ids from ArtifactContentProvider, which reads the
 * inherited languageUtils mapping of classifier ids to child ids.
 */
package org.eclipse.cme.ui.search.dialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.cme.ui.core.resources.CMEImages;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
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
import org.eclipse.swt.widgets.TreeItem;

public class SearchDialogArtifactsTab extends AbstractSearchDialogTab {
	/**
	 * Holds the generated query; validateAndUpdate treats null as "tab not built yet" and
	 * getQueryString reads its text back.
	 */
	private Text artifactsPreviewBox;
	
	private Text artifactNameText;
	Combo artifactOptionsCombo;
	Text modifiersText;
	private CheckboxTreeViewer artifactOptionsTreeViewer;
	private Combo artifactSelectorCombo;
	
	public SearchDialogArtifactsTab(SearchDialog dialog) {
		super(dialog);
	}

	public TabItem createTab(TabFolder tabFolder) {
		TabItem artifactTab = new TabItem(tabFolder, SWT.NONE);
		artifactTab.setText("Artifact Search");
		artifactTab.setImage(CMEImages.ARTIFACT_SEARCH);

		Composite container = new Composite(tabFolder, SWT.NONE);
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.verticalSpacing = 10;
		gridLayout_1.horizontalSpacing = 10;
		gridLayout_1.numColumns = 2;
		container.setLayout(gridLayout_1);
		artifactTab.setControl(container);

		Label searchTextLabel = new Label(container, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		searchTextLabel.setLayoutData(gridData);
		searchTextLabel.setText("Name (* = any string, .. = any package, ! = not, + = all subtypes):");

		artifactNameText = new Text(container, SWT.BORDER);
		artifactNameText.addModifyListener(new TabModifyListener());
		GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
		gridData1.horizontalSpan = 2;
		artifactNameText.setLayoutData(gridData1);

		Group group = new Group(container, SWT.NONE);
		group.setText("Search For");

		GridData gd_group = new GridData(GridData.FILL_BOTH);
		gd_group.verticalSpan = 2;
		group.setLayoutData(gd_group);
		group.setLayout(new GridLayout());

		artifactOptionsCombo = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		artifactOptionsCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		
	    List classifiers = languageUtils.getTopLevelArtifactClassifiers();
	    for (Iterator iter = classifiers.iterator(); iter.hasNext();) {
	        Integer id = (Integer) iter.next();
	        String description = languageUtils.getDescription(id);
	        artifactOptionsCombo.add(description);
	        // Each description string is also the key under which its Integer id is stored, so
	        // later code maps the selected text back to the id with getData(getItem(index)).
	        artifactOptionsCombo.setData(description, id);
	    }
	    // Assumes at least one top-level classifier; with an empty combo, the getItem(0) call at
	    // the end of createTab would throw.
	    artifactOptionsCombo.select(0);
	    artifactOptionsCombo.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                // Converts the chosen description back to its classifier id and rebuilds the tree
                // and selectors for it.
                Integer selection = (Integer) artifactOptionsCombo.getData(artifactOptionsCombo.getItem(artifactOptionsCombo.getSelectionIndex()));
                configureTab(selection);
            }
	        
	    });

		artifactOptionsTreeViewer = new CheckboxTreeViewer(group);
		artifactOptionsTreeViewer.setContentProvider(new ArtifactContentProvider());
		artifactOptionsTreeViewer.setLabelProvider(new ArtifactLabelProvider());
		artifactOptionsTreeViewer.addCheckStateListener(new CheckboxTreeListener(artifactOptionsTreeViewer));
		// Registered after the CheckboxTreeListener, so the refresh runs once that listener has
		// handled the same check event.
		artifactOptionsTreeViewer.addCheckStateListener(new ICheckStateListener() {
		    public void checkStateChanged(CheckStateChangedEvent event) {
		        refreshTab();
		    }
		});
		
		GridData gridData_1 = new GridData(GridData.FILL_BOTH);
		// The tree is empty until configureTab fills it, so these hints give it a usable preferred
		// size.
		gridData_1.heightHint = 120;
		gridData_1.widthHint = 100;
		artifactOptionsTreeViewer.getTree().setLayoutData(gridData_1);

		Group group1 = new Group(container, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		group1.setLayout(gridLayout);
		group1.setText("Modifiers");
		group1.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		
		Label label = new Label(group1, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);
		label.setText("Modifiers (left blank = any):");
		

		modifiersText = new Text(group1, SWT.BORDER);
		modifiersText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		modifiersText.addModifyListener(new TabModifyListener());
		
		Button button = new Button(group1, SWT.PUSH);
		button.setText("Browse...");
		button.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                ModifiersDialog modsDialog = new ModifiersDialog(dialog.getShell());
                modsDialog.create();
                // The field changes only when the dialog is confirmed; setting the text fires the
                // field's modify listener, and the tooltip shows the full string in case it is
                // wider than the box.
                if (modsDialog.open() == IDialogConstants.OK_ID) {
                    modifiersText.setText(modsDialog.getModifiersString());
                    modifiersText.setToolTipText(modsDialog.getModifiersString());
                }
            }            
		});

        Group group2 = new Group(container, SWT.NONE);
        group2.setText("Limit To");
        group2.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
        group2.setLayout(new GridLayout());
        artifactSelectorCombo = new Combo(group2, SWT.DROP_DOWN | SWT.READ_ONLY);
        artifactSelectorCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        createScopeGroup(container);                        
	    artifactsPreviewBox = createPreviewGroup(container);
	    
		// Must come last, because configureTab uses the selector combo, and the validation it
		// triggers uses the preview box, both created above.
		configureTab((Integer)artifactOptionsCombo.getData(artifactOptionsCombo.getItem(0)));

		return artifactTab;
	}
    /**
     * Returns whether the tab's inputs form a query, and clears the preview first so a failed
     * check never leaves an old query behind.
     */
    public boolean validateAndUpdate() {
        if (artifactsPreviewBox != null) {
	        artifactsPreviewBox.setText("");
	        String text = artifactNameText.getText();
	        // A name of only spaces passes this check; only a truly empty field is rejected.
	        if (text == null || "".equals(text)) {
	            dialog.setErrorMessage("Name is empty.");
	            return false;
	        } else {
	            dialog.setErrorMessage(null);
	            	          
		        List checkedTreeItems = getCheckedTreeItems(artifactOptionsTreeViewer.getTree().getItems());
		        // Everything checked: query by the top-level classifier chosen in the combo
		        if (areAllItemsChecked(artifactOptionsTreeViewer.getTree().getItems())) {
		            // With every sub-type checked, the query names only the parent classifier,
		            // looking up its name in languageIDsToNames instead of listing each child id.
		            Integer selection = (Integer) artifactOptionsCombo.getData(artifactOptionsCombo.getItem(artifactOptionsCombo.getSelectionIndex()));
		            List classifierList = new ArrayList();
		            classifierList.add(selection);
		            configureArtifactSelectors(classifierList);		            
		            String classifiers = (String) languageIDsToNames.get(selection);
			        String modifiers = modifiersText.getText();
			        // A blank modifiers field is passed as null, matching the "left blank = any"
			        // label.
			        if ( "".equals(modifiers) ) modifiers = null;
		            artifactsPreviewBox.setText(languageUtils.getUnitDeclQuery(modifiers, classifiers, text));
		            return validateScope();
		        }  else if (checkedTreeItems.size() == 0) {
		            dialog.setErrorMessage("No artifact types are selected.");
		            return false;
		        } else {
			        String modifiers = modifiersText.getText();
			        if ( "".equals(modifiers) ) modifiers = null;		           
			        configureArtifactSelectors(checkedTreeItems);
			        // Partial selection: the query is built from the ids of the highest fully
			        // checked items gathered above.
			        artifactsPreviewBox.setText(languageUtils.getArtifactDeclQuery(modifiers, checkedTreeItems, text));
			        return validateScope();
		        }
		    }
        } else {
            return false;
        }
	}
	
    /**
     * Recursive check where a grayed item counts as unchecked; an empty array returns true, so a
     * classifier whose tree has no items takes the combo-based branch.
     */
    private boolean areAllItemsChecked(final TreeItem[] items) {
        boolean allChecked = true;
        for(int i = 0; i < items.length; i++) {
            if(!items[i].getChecked() || items[i].getGrayed())
                return false;
            allChecked = allChecked && areAllItemsChecked(items[i].getItems());
        }
            
        return allChecked;
    }
    
    /**
     * Collects the data of fully checked items without descending into them, and searches below
     * unchecked or grayed ones. Example: checked A with checked children B and C yields [A];
     * grayed A with only B checked yields [B].
     */
    private List getCheckedTreeItems(final TreeItem[] items) {
        List checkedTreeItems = new ArrayList();
        for(int i = 0; i < items.length; i++) {
            if(items[i].getChecked() && !items[i].getGrayed())
                checkedTreeItems.add(items[i].getData());
            else
                checkedTreeItems.addAll(getCheckedTreeItems(items[i].getItems()));
        }
        return checkedTreeItems;
    }
    
    public void configureTab(Integer parentId) {
        // Setting the input rebuilds the tree from the content provider; every top-level item and
        // its whole subtree is then checked, so each new classifier starts as "all types".
        artifactOptionsTreeViewer.setInput(parentId);
        // Calling getElements here also records each top-level child's parent in the provider's
        // childToParent map.
        Object [] topLevelElements = ((ArtifactContentProvider)artifactOptionsTreeViewer.getContentProvider()).getElements(parentId);
        artifactOptionsTreeViewer.setCheckedElements(topLevelElements);
        for (int i = 0; i < topLevelElements.length; i++) {
            artifactOptionsTreeViewer.setSubtreeChecked(topLevelElements[i], true);
        }
        artifactSelectorCombo.removeAll();
        List classifiers = new ArrayList();
        classifiers.add(parentId);
        configureArtifactSelectors(classifiers);
        // During createTab the dialog's OK button may not exist yet, so validation runs only once
        // it does.
        if (dialog.getButton(IDialogConstants.OK_ID) != null) {
            dialog.getButton(IDialogConstants.OK_ID).setEnabled(validateAndUpdate());
        }
    }
    
    /**
     * Replaces the selector combo's items with the selectors languageUtils offers for the given
     * classifier ids, storing each id under its description as in the classifier combo.
     */
    private void configureArtifactSelectors(List classifiers) {
        List availableSelectors = languageUtils.getSelectorsForClassifiers(classifiers);
        artifactSelectorCombo.removeAll();
        for (Iterator iter = availableSelectors.iterator(); iter.hasNext();) {
            Integer selector = (Integer) iter.next();
            String description = languageUtils.getDescription(selector);
            artifactSelectorCombo.add(description);
            artifactSelectorCombo.setData(description, selector);
        }
        artifactSelectorCombo.select(0);
    }
    
    public class ArtifactContentProvider implements ITreeContentProvider {
	    /**
	     * Filled lazily by getChildren and never cleared; getParent returns null for the root
	     * input and for any element whose parent's children were never requested, and a child
	     * listed under two parents keeps the last one asked.
	     */
	    private Map childToParent = new HashMap();
        public void dispose() {
        }
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }
        public Object[] getChildren(Object parentElement) {
            // A missing entry marks a leaf classifier and yields an empty array.
            List list = (List)languageUtils.getArtifactClassifiersToChildren().get(parentElement);
            if (list != null) {
                Iterator iter = list.iterator();
                while (iter.hasNext()) {childToParent.put(iter.next(), parentElement);}
                return list.toArray();
            } else return new Object[0];
        }
        public Object getParent(Object element) {
            return childToParent.get(element);
        }
        public boolean hasChildren(Object element) {
            // Reports children whenever a list is mapped, even an empty one.
            List list = (List)languageUtils.getArtifactClassifiersToChildren().get(element);
            if (list != null) return true;
            else return false;
        }
        /**
         * The viewer input is itself a classifier id, so the top-level rows are simply its
         * children.
         */
        public Object[] getElements(Object inputElement) {
            return getChildren(inputElement);
        }
    }
    
    public class ArtifactLabelProvider implements ILabelProvider {
        public void addListener(ILabelProviderListener listener) {
        }
        public void dispose() {
        }
        public boolean isLabelProperty(Object element, String property) {
            return false;
        }
        public void removeListener(ILabelProviderListener listener) {
        }
        public Image getImage(Object element) {
            return null;
        }
        public String getText(Object element) {
            // Only Integer classifier ids get a label; any other element gets null.
            if (element instanceof Integer)
                {return languageUtils.getDescription((Integer)element);}
            else return null;
        }
    }
    
    /**
     * Returns whatever validateAndUpdate last wrote, which is empty after a failed validation.
     */
    public String getQueryString() {
        return artifactsPreviewBox.getText();
    }
}
