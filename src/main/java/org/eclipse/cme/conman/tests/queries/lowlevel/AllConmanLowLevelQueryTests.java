/*
 * Gathers the JUnit test classes for the low-level conman query operations into one named suite
 * that a runner can execute in a single pass. Each test class is named Test and lives in its own
 * package named after a query, and it is wrapped in its own TestSuite. The classes fall into a
 * names, kind and attributes group and a facts group covering containment, grouping, contexts,
 * relationships and definitions.
 */
package org.eclipse.cme.conman.tests.queries.lowlevel;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllConmanLowLevelQueryTests extends TestSuite{
  /**
   * JUnit 3 runners look up this static suite method by convention to obtain the tests of the
   * class.
   */
  public static Test suite (){
    // The name given here labels the combined suite in runner output.
    TestSuite suite = 
      new TestSuite("All Conman Low-level Query Tests");

    // =====Names====
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.concern.Test.class
      )
    );
    // Fully qualified names are required because every test class has the simple name Test, which
    // also clashes with the imported junit.framework.Test.
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.fullName.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.fullNameInContext.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.location.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.nameComponentSeparator.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.nameQualifier.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.simpleName.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.selfIdentifyingName.Test.class
      )
    );

    // Element kind and attributes
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.elementKind.Test.class
      )
    );
    // Each TestSuite built from a class collects that class's public methods whose names start
    // with "test", so a method added there runs here with no change.
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.getAttributes.Test.class
      )
    );

    // =====Facts====
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.containers.Test.class
      )
    );
    // Each transitive variant is registered right after its direct counterpart, keeping related
    // results next to each other in the run.
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.containersTransitive.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.elements.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.elementsTransitive.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.atomicElements.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.subgroups.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.subgroupsTransitive.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.enclosingContexts.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.enclosingContextsTransitive.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.relationships.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.relationshipsTransitive.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.concerns.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.units.Test.class
      )
    );
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.definition.Test.class
      )
    );
    // This block is the last addTest of the facts group and closes the list.
    suite.addTest(
      new TestSuite(
	org.eclipse.cme.conman.tests.queries.lowlevel.containingSpace.Test.class
      )
    );



    // Adding a new query test takes an addTest block above.
    return suite;
  }
}
