/*
 * Filters the shared list with matchesobject on "[0-2].*", which keeps elements whose blahblah
 * text starts with 0, 1 or 2.
 */
package org.eclipse.cme.puma.test;

import org.eclipse.cme.puma.QueryContext;
import org.eclipse.cme.puma.context.impl.QueryContextImpl;
import org.eclipse.cme.puma.queryParser.LowLevelPatternImpl;
import org.eclipse.cme.puma.searchable.Sequential;
import org.eclipse.cme.util.UninterruptibleMonitor;

public class MatchesObjectTests extends AbstractMatchesTestCase
{
    public MatchesObjectTests( String name )
    {
        super( name );
    }

    public void testMatchesObject()
    {
        QueryContext context = new QueryContextImpl( list );
        context.setResultsCollectionFactory( new OrderedListFactory() );
        context.setQuery( new LowLevelPatternImpl( "forall($inputcollection, $i, matchesobject(\"[0-2].*\", $i.blahblah));" ) );

        Sequential result = (Sequential) context.evaluateQuery( new UninterruptibleMonitor() );

        // `==` checks that the matched elements themselves are returned in input order; the result
        // size is not checked.
        assertTrue( list.getValueAt( 0 ) == result.getValueAt( 0 ) );
        assertTrue( list.getValueAt( 1 ) == result.getValueAt( 1 ) );
        assertTrue( list.getValueAt( 2 ) == result.getValueAt( 2 ) );

    }
}
