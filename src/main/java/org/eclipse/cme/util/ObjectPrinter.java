package org.eclipse.cme.util;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.cme.puma.searchable.Searchable;

/**
 * Prints objects on standard output, a collection as its title and then one element a line,
 * indented two spaces a level.
 */
public class ObjectPrinter
{
  public void
    print(String title, Object object, int indent)
  {
    if(object instanceof Searchable || object instanceof Collection)
      {
	line(title == null ? describe(object) : title, indent);
	Iterator it = object instanceof Searchable ? ((Searchable)object).iterator() : ((Collection)object).iterator();
	while(it.hasNext())
	  print(null, it.next(), indent + 1);
      }
    else
      line(title == null ? describe(object) : title + " " + describe(object), indent);
  }

  /**
   * How an element is shown; the default is its toString.
   */
  protected String
    describe(Object object)
  {return String.valueOf(object);}

  private static void
    line(String text, int indent)
  {
    StringBuffer buf = new StringBuffer();
    for(int i = 0; i < indent; i++)
      buf.append("  ");
    System.out.println(buf.append(text));
  }
}
