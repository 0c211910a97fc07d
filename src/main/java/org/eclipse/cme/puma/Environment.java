package org.eclipse.cme.puma;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.cme.puma.queryGraph.registry.VariableRegistry;
import org.eclipse.cme.puma.searchable.Searchable;
import org.eclipse.cme.puma.searchable.SearchableWrite;

/**
 * The variables in scope where a query graph node is evaluated: the bindings made by enclosing
 * operators (let, forall), then the context's variable registry and its input collection.
 */
public class Environment {

  public static final String INPUT_COLLECTION = "inputcollection";

  private final Environment parent;
  private final String name;
  private final Object value;
  private final VariableRegistry registry;
  private final ResultsCollectionFactory factory;

  public Environment(Searchable input, VariableRegistry registry, ResultsCollectionFactory factory) {
    this(null, INPUT_COLLECTION, input, registry, factory);
  }

  private Environment(Environment parent, String name, Object value, VariableRegistry registry, ResultsCollectionFactory factory) {
    this.parent = parent;
    this.name = name;
    this.value = value;
    this.registry = registry;
    this.factory = factory;
  }

  /**
   * @return an environment in which name stands for value, and the other names as here
   */
  public Environment bind(String name, Object value) {
    return new Environment(this, name, value, registry, factory);
  }

  /**
   * @return the value of the variable name (without its $)
   */
  public Object lookup(String name) {
    for (Environment e = this; e != null; e = e.parent) {
      if (e.parent != null && e.name.equals(name)) {
        return e.value;
      }
    }
    if (registry.isDefined(name)) {
      return registry.getValue(name);
    }
    Environment root = this;
    while (root.parent != null) {
      root = root.parent;
    }
    if (name.equals(INPUT_COLLECTION)) {
      return root.value;
    }
    throw new IllegalArgumentException("undefined query variable $" + name);
  }

  public SearchableWrite newResultsCollection() {
    return factory.createResultsCollection();
  }

  /**
   * @return the elements of a collection value; a single value is its own only element
   */
  public static Iterator elementsOf(Object value) {
    if (value == null) {
      return Collections.EMPTY_LIST.iterator();
    } else if (value instanceof Searchable) {
      return ((Searchable) value).iterator();
    } else if (value instanceof Collection) {
      return ((Collection) value).iterator();
    }
    return Collections.singletonList(value).iterator();
  }
}
