/*
 * Applies matchesgroupobject to the blahblah attribute of each element of the shared list, in
 * order. The assertions expect exactly three elements to match "([0-2]) (.*)", meaning a digit
 * from 0 to 2, a space, then any text. Each result is a KeyedMatchResult holding the original
 * element and the two captured groups.
 */
package org.eclipse.cme.puma.test;

import java.util.Iterator;

import org.eclipse.cme.puma.QueryContext;
import org.eclipse.cme.puma.context.impl.QueryContextImpl;
import org.eclipse.cme.puma.queryGraph.regexpOps.KeyedMatchResult;
import org.eclipse.cme.puma.queryParser.LowLevelPatternImpl;
import org.eclipse.cme.puma.searchable.Sequential;
import org.eclipse.cme.util.UninterruptibleMonitor;

public class MatchesGroupObjectTests extends AbstractMatchesTestCase
{
    public MatchesGroupObjectTests( String name )
    {
        super( name );
    }

    public void testMatchesGroupObjects()
    {
        QueryContext context = new QueryContextImpl( list );
        // An ordered list collects the results, so their iteration order can be checked against
        // positions in the input list.
        context.setResultsCollectionFactory( new OrderedListFactory() );
        context.setQuery( new LowLevelPatternImpl( "forall($inputcollection, $i, matchesgroupobject(\"([0-2]) (.*)\", $i.blahblah));" ) );

        // The cast relies on the ordered-list factory set above.
        Sequential result = (Sequential) context.evaluateQuery( new UninterruptibleMonitor() );

        assertEquals( 3, result.size() );

        Iterator iterator = result.iterator();
        KeyedMatchResult tuple1 = (KeyedMatchResult) iterator.next();
        KeyedMatchResult tuple2 = (KeyedMatchResult) iterator.next();
        KeyedMatchResult tuple3 = (KeyedMatchResult) iterator.next();

        // Two subgroups are expected, one for each parenthesised group in the pattern.
        assertEquals( 2, tuple1.getNumSubGroups() );
        assertEquals( 2, tuple2.getNumSubGroups() );
        assertEquals( 2, tuple3.getNumSubGroups() );

        // Make sure order is preserved
        assertTrue( tuple1.getMatchValue() == list.getValueAt( 0 ) );
        assertTrue( tuple2.getMatchValue() == list.getValueAt( 1 ) );
        assertTrue( tuple3.getMatchValue() == list.getValueAt( 2 ) );

        // Subgroups are indexed from 0: index 0 holds the digit group and index 1 holds the text
        // after the space.
        assertEquals( tuple1.getSubGroup( 0 ), "0" );
        assertEquals( tuple2.getSubGroup( 0 ), "1" );
        assertEquals( tuple3.getSubGroup( 0 ), "2" );

        assertEquals( tuple1.getSubGroup( 1 ), "first" );
        assertEquals( tuple2.getSubGroup( 1 ), "second" );
        assertEquals( tuple3.getSubGroup( 1 ), "third" );

    }
}
