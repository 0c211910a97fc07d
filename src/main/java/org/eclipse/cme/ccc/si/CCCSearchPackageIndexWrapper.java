package org.eclipse.cme.ccc.si;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.cme.cit.CIItem;
import org.eclipse.cme.cit.CIType;
import org.eclipse.cme.cit.CITypeSpace;
import org.eclipse.cme.cit.CIUniverse;
import org.eclipse.cme.cnari.CRRationale;

/**
   A package of a type space, as an item of the search: its subpackages and its types. A space's
   packages are indexed once, on first use, in indexedSpaces.
 */
class CCCSearchPackageIndexWrapper implements CIItem {

	String packageName;
	Vector subpackages = new Vector();
	Vector types = new Vector();

	CCCSearchPackageIndexWrapper (String packageName) {
		this.packageName = packageName;
		} // end constructor

	/**
	    The package called root (the unnamed package for "") of the space, indexing the space
	    first if it is not in indexedSpaces; null for no space or no such package.
	**/
	static CCCSearchPackageIndexWrapper getPackageIndex (String root, CIUniverse universe, CITypeSpace space,
			Hashtable indexedSpaces, CRRationale reporter) {
		if (space == null) {
			return null;
			} // end if
		Hashtable index = (Hashtable) indexedSpaces.get( space );
		if (index == null) {
			index = new Hashtable();
			index.put( "", new CCCSearchPackageIndexWrapper( "" ) );
			for (Enumeration e = space.allTypes(); e.hasMoreElements();) {
				CIType type = (CIType) e.nextElement();
				String name = type.fullName();
				String packageName = name.lastIndexOf('.') < 0 ? "" : name.substring( 0, name.lastIndexOf('.') );
				packageOf( index, packageName ) . types . add( type );
				} // end for
			indexedSpaces.put( space, index );
			if (reporter != null) {
				reporter.report( "indexed " + (index.size() - 1) + " packages of space " + space.getName() );
				} // end if
			} // end if
		return (CCCSearchPackageIndexWrapper) index.get( root == null ? "" : root );
		} // end getPackageIndex

	/** The package called name in the index, made (with its enclosing packages) if need be. **/
	private static CCCSearchPackageIndexWrapper packageOf (Hashtable index, String name) {
		CCCSearchPackageIndexWrapper thePackage = (CCCSearchPackageIndexWrapper) index.get( name );
		if (thePackage == null) {
			thePackage = new CCCSearchPackageIndexWrapper( name );
			index.put( name, thePackage );
			String parent = name.lastIndexOf('.') < 0 ? "" : name.substring( 0, name.lastIndexOf('.') );
			packageOf( index, parent ) . subpackages . add( thePackage );
			} // end if
		return thePackage;
		} // end packageOf

	/**
	    The subpackages, then the types, directly in this package, designated by their simple names.
	**/
	Enumeration iterateWithin (CIItem within, CCCSearchDesignatedUnit kludge) {
		Vector members = new Vector();
		for (int i = 0; i < subpackages.size(); i++) {
			CCCSearchPackageIndexWrapper sub = (CCCSearchPackageIndexWrapper) subpackages.get(i);
			members.add( new CCCSearchDesignatedUnit( sub, CCCSearchCommon.aPackage, sub.subpackages.size() + sub.types.size(),
				sub.packageName.substring( sub.packageName.lastIndexOf('.') + 1 ) ) );
			} // end for
		for (int i = 0; i < types.size(); i++) {
			CIType type = (CIType) types.get(i);
			members.add( new CCCSearchDesignatedUnit( type, CCCSearchCommon.aType, 1, type.simpleName() ) );
			} // end for
		return members.elements();
		} // end iterateWithin

	String selfIdentifyingNameWithoutSignature () {
		return packageName;
		} // end selfIdentifyingNameWithoutSignature

	public String toString () {
		return packageName;
		} // end toString
	} // end CCCSearchPackageIndexWrapper
