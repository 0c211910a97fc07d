/*
 * Keeps the name and type given at construction and never changes them; the one-argument
 * constructor leaves the name null.
 */
package org.eclipse.cme.util.labelProvider;

public class ElementDescriptorImpl implements ElementDescriptor {

  private final String name;
  private final Class type;

  public ElementDescriptorImpl(Class type) {
    this(null, type);
  }

  public ElementDescriptorImpl(String name, Class type) {
    this.name = name;
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public Class getType() {
    return type;
  }
}
