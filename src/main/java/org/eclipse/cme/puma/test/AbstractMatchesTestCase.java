/*
 * Gives each matches test five BlahBlah elements, with texts "0 first" to "4 fifth", and registers
 * their accessor only while a test runs.
 */
package org.eclipse.cme.puma.test;

import junit.framework.TestCase;

import org.eclipse.cme.puma.queryGraph.registry.GlobalRegistryFactory;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;

/**
 * The input of the matches tests: five BlahBlahs, whose attribute blahblah the registered
 * accessor reads.
 */
public abstract class AbstractMatchesTestCase extends TestCase {

  protected OrderedList list = new OrderedList();

  public AbstractMatchesTestCase(String name) {
    super(name);
    String[] names = { "first", "second", "third", "fourth", "fifth" };
    for (int i = 0; i < names.length; i++) {
      list.add(new BlahBlah(i, names[i]));
    }
  }

  protected void setUp() throws Exception {
    super.setUp();
    // Registered by simple name, which the registry also matches; tearDown removes it so the
    // global registry carries nothing into other tests.
    GlobalRegistryFactory.getAttributeAccessorRegistry().register("BlahBlah", new BlahBlahAttributeAccessor());
  }

  protected void tearDown() throws Exception {
    super.tearDown();
    GlobalRegistryFactory.getAttributeAccessorRegistry().remove("BlahBlah");
  }
}
