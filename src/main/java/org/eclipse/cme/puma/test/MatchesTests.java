/*
 * Runs the matchesgroup check on its own five-element list. `setUp` registers an attribute
 * accessor under "BlahBlah" in the global registry, so $i.blahblah can be resolved during the
 * query, and `tearDown` removes it so later tests do not see it. The pattern "([0-2]) (.*)" is
 * expected to match only the elements built with 0, 1 and 2.
 */
package org.eclipse.cme.puma.test;

import java.util.Iterator;

import junit.framework.TestCase;

import org.eclipse.cme.puma.QueryContext;
import org.eclipse.cme.puma.context.impl.QueryContextImpl;
import org.eclipse.cme.puma.queryGraph.regexpOps.MatchResult;
import org.eclipse.cme.puma.queryGraph.registry.AttributeAccessorRegistry;
import org.eclipse.cme.puma.queryGraph.registry.GlobalRegistryFactory;
import org.eclipse.cme.puma.queryParser.LowLevelPatternImpl;
import org.eclipse.cme.puma.searchable.Sequential;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;
import org.eclipse.cme.util.UninterruptibleMonitor;

/**
 * Test for matchesgroup
 */
public class MatchesTests
        extends TestCase
{
    /**
     * Filled in the constructor; JUnit 3 creates a new instance for each test method, so each test
     * gets a fresh list.
     */
    private OrderedList list;

    public MatchesTests(String name) {
        super(name);

        list = new OrderedList();
        list.add( new BlahBlah( 0, "first" ) );
        list.add( new BlahBlah( 1, "second" ) );
        list.add( new BlahBlah( 2, "third" ) );
        // The elements built with 3 and 4 are expected not to match [0-2], which is why only three
        // results are asserted.
        list.add( new BlahBlah( 3, "fourth" ) );
        list.add( new BlahBlah( 4, "fifth" ) );
    }

    protected void setUp() throws Exception {
        super.setUp();
        AttributeAccessorRegistry aar = GlobalRegistryFactory.getAttributeAccessorRegistry();
        // The registry is global and shared, so registration must come before `evaluateQuery`
        // resolves the attribute.
        aar.register( "BlahBlah", new BlahBlahAttributeAccessor() );
    }

    protected void tearDown() throws Exception {
        super.tearDown();
        AttributeAccessorRegistry aar = GlobalRegistryFactory.getAttributeAccessorRegistry();
        // Removal undoes the `setUp` registration, so the global registry does not keep this
        // accessor after the test.
        aar.remove( "BlahBlah" );
    }

    public void testMatchesGroup()
    {
        QueryContext context = new QueryContextImpl( list );
        context.setResultsCollectionFactory( new OrderedListFactory() );
        context.setQuery( new LowLevelPatternImpl( "forall($inputcollection, $i, matchesgroup(\"([0-2]) (.*)\", $i.blahblah));" ) );

        Sequential result = (Sequential) context.evaluateQuery( new UninterruptibleMonitor() );

        // Five inputs, three matches: the elements built with 3 and 4 drop out.
        assertEquals( 3, result.size() );

        Iterator iterator = result.iterator();
        MatchResult tuple1 = (MatchResult) iterator.next();
        MatchResult tuple2 = (MatchResult) iterator.next();
        MatchResult tuple3 = (MatchResult) iterator.next();

        assertEquals( 2, tuple1.getNumSubGroups() );
        assertEquals( 2, tuple2.getNumSubGroups() );
        assertEquals( 2, tuple3.getNumSubGroups() );

        // Make sure order is preserved
        assertEquals( list.getValueAt( 0 ).toString(), tuple1.getMatch() );
        assertEquals( list.getValueAt( 1 ).toString(), tuple2.getMatch() );
        assertEquals( list.getValueAt( 2 ).toString(), tuple3.getMatch() );

        // Subgroup 0 is the digit capture, and subgroup 1 below is the text after the space.
        assertEquals( tuple1.getSubGroup( 0 ), "0" );
        assertEquals( tuple2.getSubGroup( 0 ), "1" );
        assertEquals( tuple3.getSubGroup( 0 ), "2" );

        assertEquals( tuple1.getSubGroup( 1 ), "first" );
        assertEquals( tuple2.getSubGroup( 1 ), "second" );
        assertEquals( tuple3.getSubGroup( 1 ), "third" );

    }
}
