/*
 * Parses one string by recursive descent: parse reads a single term, allows one trailing semicolon
 * and then requires the end of the text. The field pos is the only cursor, and term, name, string
 * and peek all advance it. peek skips white space before each token, so spaces may separate
 * tokens, while string reads character by character and keeps the spaces inside quotes. Every
 * error reports the current offset and the whole text.
 */
package org.eclipse.cme.puma.queryParser;

import java.util.ArrayList;

import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.queryGraph.impl.QueryGraphAbstractFactory;

/**
 * Parses the low-level query syntax into a query graph, built through the factory:
 *
 *   query    := term [";"]
 *   term     := name "(" [term ("," term)*] ")"   an operator
 *             | "$" name ("." name)*              a variable and attribute accesses
 *             | "\"" chars "\""                    a string (\" and \\ stand for " and \)
 *             | true | false                       in any case
 */
public class PumaParser {

  private final QueryGraphAbstractFactory factory = new QueryGraphAbstractFactory();
  private String text;
  private int pos;

  public PumaParser(String text) {
    reInit(text);
  }

  /**
   * Makes the parser read text from its start.
   */
  public void reInit(String text) {
    this.text = text;
    pos = 0;
  }

  public QueryGraphNode parse() throws ParseException {
    QueryGraphNode node = term();
    if (peek() == ';') {
      pos++;
    }
    // peek returns 0 once only white space is left, so any text after the query, such as a second
    // term, is an error.
    if (peek() != 0) {
      throw error("end of query expected");
    }
    return node;
  }

  private QueryGraphNode term() throws ParseException {
    char c = peek();
    if (c == '"') {
      return factory.createStringLiteral(string());
    }
    if (c == '$') {
      pos++;
      // Each .name wraps the node built so far, so $v.a.b becomes an access of b on the access of
      // a on v.
      QueryGraphNode node = factory.createVariableTerminal(name());
      while (peek() == '.') {
        pos++;
        node = factory.createAttributeAccess(node, name());
      }
      return node;
    }
    String name = name();
    if (peek() != '(') {
      // A name without ( is accepted only as a literal, in any case, so True and FALSE both work;
      // any other bare name is an error.
      if (name.equalsIgnoreCase("true")) {
        return factory.createTrueLiteral();
      } else if (name.equalsIgnoreCase("false")) {
        return factory.createFalseLiteral();
      }
      throw error("( expected after " + name);
    }
    pos++;
    ArrayList operands = new ArrayList();
    if (peek() != ')') {
      operands.add(term());
      while (peek() == ',') {
        pos++;
        operands.add(term());
      }
    }
    if (peek() != ')') {
      throw error(") expected");
    }
    pos++;
    return factory.createOperator(name, (QueryGraphNode[]) operands.toArray(new QueryGraphNode[operands.size()]));
  }

  private String name() throws ParseException {
    // Called for its side effect: it skips leading white space so that start points at the name.
    peek();
    int start = pos;
    while (pos < text.length() && Character.isJavaIdentifierPart(text.charAt(pos))) {
      pos++;
    }
    if (pos == start) {
      throw error("name expected");
    }
    return text.substring(start, pos);
  }

  private String string() throws ParseException {
    StringBuffer buf = new StringBuffer();
    for (pos++; pos < text.length(); pos++) {
      char c = text.charAt(pos);
      if (c == '"') {
        pos++;
        return buf.toString();
      }
      // Only a backslash before a quote or another backslash is dropped; before any other
      // character the backslash is kept as it is.
      if (c == '\\' && pos + 1 < text.length() && (text.charAt(pos + 1) == '"' || text.charAt(pos + 1) == '\\')) {
        c = text.charAt(++pos);
      }
      buf.append(c);
    }
    throw error("unterminated string");
  }

  /**
   * @return the next character that is not white space, or 0 at the end
   */
  private char peek() {
    while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
      pos++;
    }
    return pos < text.length() ? text.charAt(pos) : 0;
  }

  private ParseException error(String message) {
    return new ParseException(message + " at offset " + pos + " of: " + text);
  }
}
