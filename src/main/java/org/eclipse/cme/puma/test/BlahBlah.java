package org.eclipse.cme.puma.test;

/**
 * A number and a name; its text is both, e.g. "0 first".
 */
public class BlahBlah {

  private final int number;
  private final String name;

  public BlahBlah(int number, String name) {
    this.number = number;
    this.name = name;
  }

  public String toString() {
    return number + " " + name;
  }
}
