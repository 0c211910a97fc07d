package org.eclipse.cme.puma.queryGraph.regexpOps;

import java.util.regex.Matcher;

/**
 * A match of an attribute's value, kept with the object whose attribute matched.
 */
public class KeyedMatchResult extends MatchResult {

  private final Object matchValue;

  public KeyedMatchResult(Matcher matcher, Object matchValue) {
    super(matcher);
    this.matchValue = matchValue;
  }

  public Object getMatchValue() {
    return matchValue;
  }
}
