/*
 * Evaluates an attribute read such as $v.name. evaluate runs the target node in the environment.
 * access then looks up the accessor registered in the global registry for the result's runtime
 * type and asks it for the named attribute.
 */
package org.eclipse.cme.puma.queryGraph.impl;

import org.eclipse.cme.puma.Environment;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.queryGraph.registry.AttributeAccessor;
import org.eclipse.cme.puma.queryGraph.registry.GlobalRegistryFactory;

/**
 * Reads an attribute of the value of another node ($v.attribute) through the accessor
 * registered for the value's type.
 */
public class AttributeAccessImpl implements QueryGraphNode {

  private final QueryGraphNode target;
  private final String attributeName;

  public AttributeAccessImpl(QueryGraphNode target, String attributeName) {
    this.target = target;
    this.attributeName = attributeName;
  }

  public QueryGraphNode getTarget() {
    return target;
  }

  public Object evaluate(Environment env) {
    return access(target.evaluate(env));
  }

  /**
   * @return the attribute of holder
   */
  public Object access(Object holder) {
    // A null holder gives null instead of an error, so in $v.a.b a null a makes the whole chain
    // null.
    if (holder == null) {
      return null;
    }
    AttributeAccessor accessor = GlobalRegistryFactory.getAttributeAccessorRegistry().getAccessorFor(holder);
    if (accessor == null) {
      throw new IllegalArgumentException("no attribute accessor for " + holder.getClass().getName());
    }
    return accessor.getAttribute(holder, attributeName);
  }

  public String toString() {
    return target + "." + attributeName;
  }
}
