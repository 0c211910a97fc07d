/*
 * Opens the real SearchDialog without blocking, on a shell over the default Display, and finds its
 * widgets by walking the control tree. It drives the dialog by setting text as a user would, then
 * checks the query string, the error message and whether OK is enabled. setUp and tearDown give
 * each test a new dialog and shell, and a display must be available.
 */
package org.eclipse.cme.ui.search.dialogs;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

/**
 * The search dialog opened on a display (Xvfb in CI), typed into like a user would.
 */
public class SearchDialogTest extends TestCase {

    private Shell shell;
    private SearchDialog dialog;
    private TabFolder tabs;

    protected void setUp() {
        shell = new Shell(Display.getDefault());
        dialog = new SearchDialog(shell);
        dialog.setBlockOnOpen(false);
        dialog.open();
        // The first TabFolder found depth-first; tab 0 is the artifact search and tab 1 the
        // concern search.
        tabs = (TabFolder) find(dialog.getShell(), TabFolder.class).get(0);
    }

    protected void tearDown() {
        dialog.close();
        shell.dispose();
    }

    /**
     * Depth-first with the parent before its children, returning every match in that order;
     * controls that are not Composites have no children to visit.
     */
    private static List find(Control control, Class kind) {
        List found = new ArrayList();
        if (kind.isInstance(control)) {
            found.add(control);
        }
        Control[] children = control instanceof Composite ? ((Composite) control).getChildren() : new Control[0];
        for (int i = 0; i < children.length; i++) {
            found.addAll(find(children[i], kind));
        }
        return found;
    }

    /** The first text field of the tab: the name it searches for. */
    private Text nameField(int tab) {
        return (Text) find(tabs.getItem(tab).getControl(), Text.class).get(0);
    }

    private boolean okEnabled() {
        return dialog.getButton(IDialogConstants.OK_ID).getEnabled();
    }

    /**
     * "Foo*" gives the query "type Foo*", with no error and OK enabled. An empty name gives "Name
     * is empty." and disables OK.
     */
    public void testArtifactTabBuildsADeclarationQuery() {
        nameField(0).setText("Foo*");
        assertEquals("type Foo*", dialog.getSelectedTab().getQueryString());
        assertNull(dialog.getErrorMessage());
        assertTrue(okEnabled());
        nameField(0).setText("");
        assertEquals("Name is empty.", dialog.getErrorMessage());
        assertFalse(okEnabled());
        // Text typed into the classifier combo leaves the chosen classifier as it was.
        ((Combo) find(tabs.getItem(0).getControl(), Combo.class).get(0)).setText("typed");
        nameField(0).setText("Foo*");
        assertEquals("type Foo*", dialog.getSelectedTab().getQueryString());
    }

    /**
     * A name containing a space is rejected with a message quoting the character, and OK is
     * disabled until the name is valid.
     */
    public void testConcernTabRejectsDisallowedCharactersAndHandsOnItsQuery() {
        tabs.setSelection(1);
        nameField(1).setText("A b");
        assertEquals("' ' is not a valid character in a concern name", dialog.getErrorMessage());
        assertFalse(okEnabled());
        nameField(1).setText("Comp*");
        assertEquals("concern Comp*", dialog.getSelectedTab().getQueryString());
        assertTrue(okEnabled());
        // Sending a Selection event to OK stands in for a click; the dialog must then return the
        // tab's query and a null scope.
        dialog.getButton(IDialogConstants.OK_ID).notifyListeners(SWT.Selection, new Event());
        assertEquals("concern Comp*", dialog.getQuery());
        assertNull(dialog.getScope());
    }
}
