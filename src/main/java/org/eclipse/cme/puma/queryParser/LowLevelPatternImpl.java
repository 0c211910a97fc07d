package org.eclipse.cme.puma.queryParser;

import org.eclipse.cme.puma.Environment;
import org.eclipse.cme.puma.QueryGraphNode;

/**
 * A query written in the low-level syntax, such as
 * forall($inputcollection, $i, matchesgroup("([0-2]) (.*)", $i.name));
 * It evaluates as the query graph its text is parsed into.
 */
public class LowLevelPatternImpl implements QueryGraphNode {

  private final String text;
  private final QueryGraphNode graph;

  /**
   * @exception IllegalArgumentException if the text is not a query of the low-level syntax
   */
  public LowLevelPatternImpl(String text) {
    this.text = text;
    try {
      graph = new PumaParser(text).parse();
    } catch (ParseException e) {
      throw new IllegalArgumentException(e.getMessage());
    }
  }

  public Object evaluate(Environment env) {
    return graph.evaluate(env);
  }

  public String toString() {
    return text;
  }
}
