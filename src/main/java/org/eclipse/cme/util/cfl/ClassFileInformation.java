package org.eclipse.cme.util.cfl;

import java.util.Vector;

/**
 * What the locator reads from a class file: the class name, whether it is an interface, and its
 * parents (the superclass, unless java.lang.Object, then the interfaces). The no-argument form is
 * the shared marker stored when no information is extracted.
 */
public class ClassFileInformation
{
  public String  name;
  public boolean isInterface;
  public Vector  parents;

  public ClassFileInformation()
  {}

  public ClassFileInformation(String name, boolean isInterface, Vector parents)
  {
    this.name = name;
    this.isInterface = isInterface;
    this.parents = parents;
  }
}
