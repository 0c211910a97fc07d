package org.eclipse.cme.puma.searchable;

/**
 * A collection whose elements stand in an order.
 */
public interface Sequential extends QueryableRead {

  public Object getValueAt(int index);
}
