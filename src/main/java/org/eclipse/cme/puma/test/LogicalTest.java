/*
 * Checks the union, intersection and difference query operators against plain Java reference
 * implementations. Each test gives an array of sets. `runTest` wraps them as searchable sets,
 * builds a query such as "union($v0,$v1);" and registers each set as variable v0, v1 and so on
 * before evaluating. It then gets the expected set by reflectively calling the static method with
 * the operator's name, and requires the two collections to hold the same elements.
 */
package org.eclipse.cme.puma.test;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.cme.puma.QueryContext;
import org.eclipse.cme.puma.queryGraph.registry.VariableRegistry;
import org.eclipse.cme.puma.searchable.Searchable;
import org.eclipse.cme.puma.searchable.impl.SearchableHashSet;

public class LogicalTest extends PumaTestCase {



  public void test_() {
    runTest(new Set[] {
      set(new Object[0]),
    });
  }

  public void test__() {
    runTest(new Set[] {
      set(new Object[0]),
      set(new Object[0])
    });
  }

  public void test___() {
    runTest(new Set[] {
      set(new Object[0]),
      set(new Object[0]),
      set(new Object[0])
    });
  }

  public void test0() {
    runTest(new Set[] {
        set(new Object[0]),
    });
  }

  public void test_a() {
    runTest(new Set[] {
        set(new Object[] {"a"})
    });
  }

  public void test_a_a() {
    runTest(new Set[] {
        set(new Object[] {"a"}),
        set(new Object[] {"a"})
    });
  }

  public void test_ab() {
    runTest(new Set[] {
        set(new Object[] {"a", "b"})
    });
  }

  public void test_ab_ab() {
    runTest(new Set[] {
        set(new Object[] {"a", "b"}),
        set(new Object[] {"a", "b"})
    });
  }

  public void test_a_ab() {
    runTest(new Set[] {
        set(new Object[] {"a"}),
        set(new Object[] {"a", "b"})
    });
  }

  public void test_ab_a() {
    runTest(new Set[] {
        set(new Object[] {"a", "b"}),
        set(new Object[] {"a"})
    });
  }

  public void test_ab_cb() {
    runTest(new Set[] {
        set(new Object[] {"a", "b"}),
        set(new Object[] {"c", "b"})
    });
  }

  public void test_ab_cd() {
    runTest(new Set[] {
        set(new Object[] {"a", "b"}),
        set(new Object[] {"c", "d"})
    });
  }

  private void runTest(Set[] sets) {
    // Each input Set is wrapped so it can be registered as a query variable.
    SearchableHashSet[] ss = new SearchableHashSet[sets.length];
    for (int i = 0; i < ss.length; i++) {
      ss[i] = new SearchableHashSet(sets[i]);
    }
    runTest(ss);
  }

  private void runTest(SearchableHashSet[] sets) {
    // The same inputs go through all three operators, so one test method covers each operator.
    runTest(sets, "union");
    runTest(sets, "intersection");
    runTest(sets, "difference");
  }

  private void runTest(SearchableHashSet[] sets, String name) {
    // For two sets this builds "intersection($v0,$v1);", with a comma only between arguments; one
    // set gives "union($v0);".
    String query = name + "(";
    int N = sets.length;
    for (int i = 0 ; i < N; i++) {
      query += "$v" + i + (i < N - 1? "," : "");
    }
    query += ");";

    QueryContext context = emptyContext(query);
    VariableRegistry theRegistry = context.getVariableRegistry();

    // Variables are registered as "v0", "v1" and so on, with no "$", to match the $v0, $v1
    // references in the query text; this must happen before `evaluate`.
    for (int i = 0; i < sets.length; i++) {
      theRegistry.createVariable(
          "v" + i,
          sets[i]
          );
    }

    Searchable have = evaluate(context);

    // the expected result comes from the static method of the same name below
    Set want = null;
    try {
      // The method name must equal the operator name and take a Set[]; the array is wrapped in
      // Object[] so it arrives as one argument rather than being spread.
      want = (Set)getClass().getMethod(name,
                                       Set[].class
      ).invoke(this, new Object[] { sets });
    } catch (Exception e) {
      handle(e);
    }

    // First every expected element must be in the result, then every result element must be
    // expected; together these mean equal membership, ignoring duplicates.
    for (Iterator it = want.iterator(); it.hasNext(); ) {
      Object next = it.next();
      boolean found = false;
      for (Iterator jt = have.iterator(); jt.hasNext(); ) {
        // The inner loop scans the whole iterator without stopping early, so `found` is true if
        // any element is equal.
        found |= jt.next().equals(next);
      }
      assertTrue("no " + next + " in " + have, found);
    }

    for (Iterator it = have.iterator(); it.hasNext(); ) {
      Object next = it.next();
      boolean found = false;
      for (Iterator jt = want.iterator(); jt.hasNext(); ) {
        found |= jt.next().equals(next);
      }
      assertTrue("no " + next + " in " + want, found);
    }
  }

  /**
   * With no sets the loop does not run and an empty set is returned.
   */
  public static Set union(Set[] ss) {
    Set s = new HashSet();
    for (int i = 0; i < ss.length; i++) {
      s.addAll(ss[i]);
    }
    return s;
  }

  public static Set intersection(Set[] ss) {
    if (ss.length == 0) return new HashSet();

    // Counts the number of input sets that contain each element; because each input is a Set, an
    // element adds at most one per set.
    Map m = new HashMap();
    for (int i = 0; i < ss.length; i++) {
      Set s = ss[i];
      for (Iterator it = s.iterator(); it.hasNext(); ) {
        Object o = it.next();
        Integer n = (Integer)m.get(o);
        if (n == null) {
          n = new Integer(0);
        }
        m.put(o, new Integer(n.intValue() + 1));
      }
    }

    Set result = new HashSet();
    for (Iterator it = m.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry e = (Map.Entry)it.next();
      Object key = e.getKey();
      int n = ((Integer)e.getValue()).intValue();
      // Only elements whose count equals the number of sets are kept. For {a,b} and {c,b} the
      // counts are a:1, b:2, c:1, so the result is {b}.
      if (n == ss.length) {
        result.add(key);
      }
    }
    return result;
  }

  public static Set difference(Set[] ss) {
    if (ss.length == 0) return new HashSet();

    // Every element of the later sets is removed from the first set itself, so ss[0] is changed in
    // place. For {a,b} and {c,b} the result is {a}.
    Set result = ss[0];
    for (int i = 1; i < ss.length; i++) {
      Set s = ss[i];
      for (Iterator it = s.iterator(); it.hasNext(); ) {
        Object o = it.next();
        result.remove(o);
      }
    }
    return result;
  }
}
