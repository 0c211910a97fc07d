package org.eclipse.cme.conman.tests.queries.lowlevel;

import java.util.Arrays;

import junit.framework.TestCase;

import org.eclipse.cme.conman.Artifact;
import org.eclipse.cme.conman.ConcernContext;
import org.eclipse.cme.conman.ConcernGroup;
import org.eclipse.cme.conman.ConcernSpace;
import org.eclipse.cme.conman.impl.ConcernContextImpl;
import org.eclipse.cme.conman.impl.ConcernGroupImpl;
import org.eclipse.cme.conman.impl.ConcernImpl;
import org.eclipse.cme.conman.impl.ConcernSpaceImpl;
import org.eclipse.cme.conman.impl.RefersToRelationship;
import org.eclipse.cme.conman.impl.UnitImpl;
import org.eclipse.cme.puma.QueryContext;
import org.eclipse.cme.puma.context.impl.QueryContextImpl;
import org.eclipse.cme.puma.queryParser.LowLevelPatternImpl;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;
import org.eclipse.cme.util.UninterruptibleMonitor;

/**
 * The small space the low-level query tests ask about, each element in a query variable:
 * space $s holds context $ctx and group $g; $ctx holds units $u1 (p.q.C1) and $u2 (p.q.C2) and
 * the relationship $r from $u1 to $u2; $g holds concerns $a (with $u1) and $b (with $u2).
 */
public abstract class LowLevelQueryTestCase extends TestCase {

    protected ConcernSpace s = new ConcernSpaceImpl("s");
    protected ConcernContext ctx = new ConcernContextImpl("ctx");
    protected ConcernGroup g;
    protected ConcernImpl a, b;
    protected UnitImpl u1, u2;
    protected RefersToRelationship r;
    protected Artifact definition = new Artifact() {
        public String location() {
            return "bin/p/q/C1.class";
        }
    };

    protected void setUp() {
        s.add(ctx);
        g = new ConcernGroupImpl("G", s);
        u1 = new UnitImpl("p.q.C1", definition);
        u2 = new UnitImpl("p.q.C2", null);
        r = new RefersToRelationship(u1, u2);
        ((ConcernImpl) ctx).add(u1);
        ((ConcernImpl) ctx).add(u2);
        ((ConcernImpl) ctx).add(r);
        a = new ConcernImpl("A", g);
        a.add(u1);
        b = new ConcernImpl("B", g);
        b.add(u2);
    }

    /**
     * @return the answer of the low-level query over the space
     */
    protected Object[] query(String text) {
        QueryContext context = new QueryContextImpl(s, new LowLevelPatternImpl(text + ";"));
        Object[][] variables = { { "s", s }, { "ctx", ctx }, { "g", g }, { "a", a }, { "b", b }, { "u1", u1 }, { "u2", u2 }, { "r", r } };
        for (int i = 0; i < variables.length; i++) {
            context.getVariableRegistry().createVariable((String) variables[i][0], variables[i][1]);
        }
        return ((OrderedList) context.evaluateQuery(new UninterruptibleMonitor())).toArray();
    }

    protected void assertAnswer(String text, Object[] expected) {
        assertEquals(text, Arrays.asList(expected), Arrays.asList(query(text)));
    }
}
