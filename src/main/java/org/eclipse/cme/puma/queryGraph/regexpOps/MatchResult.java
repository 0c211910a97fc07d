package org.eclipse.cme.puma.queryGraph.regexpOps;

import java.util.regex.Matcher;

/**
 * The result of a regular expression matching a whole string: the string and its groups.
 */
public class MatchResult {

  private final String match;
  private final String[] subGroups;

  public MatchResult(Matcher matcher) {
    match = matcher.group();
    subGroups = new String[matcher.groupCount()];
    for (int i = 0; i < subGroups.length; i++) {
      subGroups[i] = matcher.group(i + 1);
    }
  }

  public String getMatch() {
    return match;
  }

  public int getNumSubGroups() {
    return subGroups.length;
  }

  /**
   * @return group i + 1 of the expression
   */
  public String getSubGroup(int i) {
    return subGroups[i];
  }

  public String toString() {
    return match;
  }
}
