package org.eclipse.cme.util.labelProvider;

/**
 * Describes an element by a name and the type of its values.
 */
public interface ElementDescriptor {

  /**
   * @return the name, or null for a description by type alone
   */
  public String getName();

  public Class getType();
}
