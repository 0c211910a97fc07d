package org.eclipse.cme.puma.queryParser;

/**
 * Thrown when a query's text is not of the low-level syntax.
 */
public class ParseException extends Exception {

  public ParseException(String message) {
    super(message);
  }
}
