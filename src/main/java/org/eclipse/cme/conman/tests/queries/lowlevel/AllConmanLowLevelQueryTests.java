package org.eclipse.cme.conman.tests.queries.lowlevel;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Gathers every low-level concern-model query test class into one JUnit suite.
 */
public class AllConmanLowLevelQueryTests extends TestSuite{
  /**
   * Each package below holds a class named Test. The simple name Test here means the imported
   * JUnit interface, so those classes are written fully qualified.
   */
  public static Test suite (){
    // TestSuite(Class) builds a sub-suite from the test methods of the given class. The sub-suites
    // run in the order they are added: names first, then element kind and attributes, then facts.
    TestSuite suite = 
      new TestSuite("All Conman Low-level Query Tests");

    // =====Names====
    suite.addTest(
      new TestSuite(
	concernTestClass == null ? 
	concernTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.concern.Test.class 
	: concernTestClass
      )
    );
    // Every class literal is stored in its own static field on first use, and the field is
    // returned on later calls to suite().
    suite.addTest(
      new TestSuite(
	fullNameTestClass == null ? 
	fullNameTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.fullName.Test.class 
	: fullNameTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	fullNameInContextTestClass == null ? 
	fullNameInContextTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.fullNameInContext.Test.class 
	: fullNameInContextTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	locationTestClass == null ? 
	locationTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.location.Test.class 
	: locationTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	nameComponentSeparatorTestClass == null ? 
	nameComponentSeparatorTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.nameComponentSeparator.Test.class 
	: nameComponentSeparatorTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	nameQualifierTestClass == null ? 
	nameQualifierTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.nameQualifier.Test.class 
	: nameQualifierTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	simpleNameTestClass == null ? 
	simpleNameTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.simpleName.Test.class 
	: simpleNameTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	selfIdentifyingNameTestClass == null ? 
	selfIdentifyingNameTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.selfIdentifyingName.Test.class 
	: selfIdentifyingNameTestClass
      )
    );

    // Element kind and attributes
    suite.addTest(
      new TestSuite(
	elementKindTestClass == null ? 
	elementKindTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.elementKind.Test.class 
	: elementKindTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	getAttributesTestClass == null ? 
	getAttributesTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.getAttributes.Test.class 
	: getAttributesTestClass
      )
    );

    // =====Facts====
    suite.addTest(
      new TestSuite(
	containersTestClass == null ? 
	containersTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.containers.Test.class 
	: containersTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	containersTransitiveTestClass == null ? 
	containersTransitiveTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.containersTransitive.Test.class 
	: containersTransitiveTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	elementsTestClass == null ? 
	elementsTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.elements.Test.class 
	: elementsTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	elementsTransitiveTestClass == null ? 
	elementsTransitiveTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.elementsTransitive.Test.class 
	: elementsTransitiveTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	atomicElementsTestClass == null ? 
	atomicElementsTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.atomicElements.Test.class 
	: atomicElementsTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	subgroupsTestClass == null ? 
	subgroupsTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.subgroups.Test.class 
	: subgroupsTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	subgroupsTransitiveTestClass == null ? 
	subgroupsTransitiveTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.subgroupsTransitive.Test.class 
	: subgroupsTransitiveTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	enclosingContextsTestClass == null ? 
	enclosingContextsTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.enclosingContexts.Test.class 
	: enclosingContextsTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	enclosingContextsTransitiveTestClass == null ? 
	enclosingContextsTransitiveTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.enclosingContextsTransitive.Test.class 
	: enclosingContextsTransitiveTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	relationshipsTestClass == null ? 
	relationshipsTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.relationships.Test.class 
	: relationshipsTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	relationshipsTransitiveTestClass == null ? 
	relationshipsTransitiveTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.relationshipsTransitive.Test.class 
	: relationshipsTransitiveTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	concernsTestClass == null ? 
	concernsTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.concerns.Test.class 
	: concernsTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	unitsTestClass == null ? 
	unitsTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.units.Test.class 
	: unitsTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	definitionTestClass == null ? 
	definitionTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.definition.Test.class 
	: definitionTestClass
      )
    );
    suite.addTest(
      new TestSuite(
	containingSpaceTestClass == null ? 
	containingSpaceTestClass = 
	org.eclipse.cme.conman.tests.queries.lowlevel.containingSpace.Test.class 
	: containingSpaceTestClass
      )
    );



    // Adding a new query test takes a matching static field below and an addTest block above.
    return suite;
  }

  /**
   * These fields start out null and are filled by suite(), one per test class.
   */
  static Class concernTestClass;
  static Class fullNameTestClass;
  static Class fullNameInContextTestClass;
  static Class locationTestClass;
  static Class nameComponentSeparatorTestClass;
  static Class nameQualifierTestClass;
  static Class simpleNameTestClass;
  static Class selfIdentifyingNameTestClass;
  static Class elementKindTestClass;
  static Class getAttributesTestClass;
  static Class containersTestClass;
  static Class containersTransitiveTestClass;
  static Class elementsTestClass;
  static Class elementsTransitiveTestClass;
  static Class atomicElementsTestClass;
  static Class subgroupsTestClass;
  static Class subgroupsTransitiveTestClass;
  static Class enclosingContextsTestClass;
  static Class enclosingContextsTransitiveTestClass;
  static Class relationshipsTestClass;
  static Class relationshipsTransitiveTestClass;
  static Class concernsTestClass;
  static Class unitsTestClass;
  static Class definitionTestClass;
  static Class containingSpaceTestClass;
}
