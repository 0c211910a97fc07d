package org.eclipse.cme.ccc.si;

import org.eclipse.cme.cit.CIItem;

/**
   An item that a stage designates: the item, how it is designated, how many items it
   contains (an estimate for ordering searches), and its simple name.
 */
class CCCSearchDesignatedUnit {

	CIItem item;
	CCUnitDesignationBase itemType;
	int itemContainsCount;
	String itemName;

	CCCSearchDesignatedUnit (CIItem item, CCUnitDesignationBase itemType, int itemContainsCount, String itemName) {
		this.item = item;
		this.itemType = itemType;
		this.itemContainsCount = itemContainsCount;
		this.itemName = itemName;
		} // end constructor
	} // end CCCSearchDesignatedUnit
