/*
 * Exercises generic and directory-specific stub loaders against class-file directories and prints,
 * for each pairing of loader and element path, whether the loader claims the path and what loading
 * it does. main builds a universe over "bin" and a concern space, then creates two generic Shrike
 * stub loaders and two directory-specific ones, each pair having one loader rooted at the relative
 * "bin" directory and one at an absolute directory. It first prints isApplicableTo results next to
 * the outcome counted as good or bad. It then runs a series of load cases into one shared space,
 * catching Error only where the loader disowns the path. Every loader helper rewrites static print
 * flags on ShrikeCTStubLoaderImpl, and the dump helpers walk a space's concerns, elements and
 * units through cursors and print them.
 */
package org.eclipse.cme.conman.tests.loaders;

import java.util.Properties;

import org.eclipse.cme.cat.assembler.jikesbt.CABFactory;
import org.eclipse.cme.cit.CITypeSpace;
import org.eclipse.cme.cit.CIUniverse;
import org.eclipse.cme.cnari.CRRationale;
import org.eclipse.cme.cnari.CRRationaleImpl;
import org.eclipse.cme.cnari.CRReporterImpl;
import org.eclipse.cme.conman.CompoundUnit;
import org.eclipse.cme.conman.Concern;
import org.eclipse.cme.conman.ConcernContext;
import org.eclipse.cme.conman.ConcernModelElement;
import org.eclipse.cme.conman.ConcernSpace;
import org.eclipse.cme.conman.DirectedBinaryRelationship;
import org.eclipse.cme.conman.Relationship;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.conman.impl.ConcernContextImpl;
import org.eclipse.cme.conman.impl.ConcernSpaceImpl;
import org.eclipse.cme.conman.loaders.CITDetailsLoaderImpl;
import org.eclipse.cme.conman.loaders.CITStubLoaderImpl;
import org.eclipse.cme.conman.loaders.DirectorySpecificShrikeCTStubLoaderImpl;
import org.eclipse.cme.conman.loaders.JavaLoader;
import org.eclipse.cme.conman.loaders.ShrikeCTStubLoaderImpl;
import org.eclipse.cme.puma.searchable.Cursor;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.util.Util;

public class TestIndividualLoadersSimply {    
	public static void main(String[] argv) {
	boolean dumpSpace = true;
	ConcernSpace space;
	JavaLoader detailsLoader = null;
	JavaLoader stubLoader = null;
	JavaLoader stubLoaderA = null;
	JavaLoader stubLoaderB = null;
	JavaLoader stubLoaderS = null;

    // Reporter writes to System.out; this rationale is handed to useInputSpaceCI below, so its
    // messages from setting up the input space appear on standard output.
    CRRationale rationale = new CRRationaleImpl("Testing CITLoader", null, new CRReporterImpl(false, System.out));	    

    // The universe has to exist before useInputSpaceCI can name "INPUT" as its input space;
    // createCatBTUniverse puts "bin" into the factory's "Input*Info" property.
    CIUniverse universe = createCatBTUniverse("bin");
    universe.factoryCI().useInputSpaceCI("INPUT", null, rationale); 
    
	space = new ConcernSpaceImpl( "test space");
	ConcernContext concernContext = new ConcernContextImpl("My First Project");
	// This replaces the space made two lines above, so every load below adds to the space named
	// "Shrike stub loader test space".
	space = new ConcernSpaceImpl( "Shrike stub loader test space");
	
	// Generic loaders get roots ending in a backslash, for example "bin\\", and the root is passed
	// through unchanged.
	JavaLoader genericStubLoaderForHere = initializeNewShrikeStubLoader("bin\\");
	JavaLoader genericStubLoaderForThere = initializeNewShrikeStubLoader("C:\\Program Files\\eclipse\\workspace\\conman\\bin\\");
	// Directory-specific roots have no trailing separator; if the "root" system property is set,
	// it replaces both directories, so both loaders get the same root.
	JavaLoader directorySpecificStubLoaderForHere = initializeNewDirectorySpecificShrikeStubLoader("bin");
	JavaLoader directorySpecificStubLoaderForThere = initializeNewDirectorySpecificShrikeStubLoader("C:\\Program Files\\eclipse\\workspace\\conman\\bin");
		
	// In these checks "for 'a'" means the loader rooted at "bin" and "for 'c'" means the one
	// rooted at the absolute directory. Generic loaders are asked about package-relative paths;
	// directory-specific ones are asked about paths prefixed with "bin/", except the last check,
	// which uses the full absolute path. Descriptions use forward slashes, while roots use
	// backslashes.
	if (genericStubLoaderForHere.isApplicableTo("org/eclipse/cme/conman/loaders/test/simple/a")) {
		System.out.println("Generic stub loader for 'a' does apply to 'a'--good");	
	} else {
		System.out.println("Generic stub loader for 'a' does not apply to 'a'--bad");
	}
	if (genericStubLoaderForThere.isApplicableTo("org/eclipse/cme/conman/loaders/test/simple/a")) {
		System.out.println("Generic stub loader for 'c' does apply to 'a'--bad");
	} else {
		System.out.println("Generic stub loader for 'c' does not apply to 'a'--good");	
	}
	if (directorySpecificStubLoaderForHere.isApplicableTo("bin/org/eclipse/cme/conman/loaders/test/simple/a")) {
		System.out.println("Directory specific stub loader for 'a' does apply to 'a'--good");
	} else {
		System.out.println("Directory specific stub loader for 'a' does not apply to 'a'--bad");
	}
	if (directorySpecificStubLoaderForThere.isApplicableTo("bin/org/eclipse/cme/conman/loaders/test/simple/a")) {
		System.out.println("Directory specific stub loader for 'c' does apply to 'a'--bad");
	} else {
		System.out.println("Directory specific stub loader for 'c' does not apply to 'a'--good");	
	}		
	if (genericStubLoaderForHere.isApplicableTo("org/eclipse/cme/conman/loaders/test/simple/c")) {
		System.out.println("Generic stub loader for 'a' does apply to 'c'--probably bad");	
	} else {
		System.out.println("Generic stub loader for 'a' does not apply to 'c'--good");
	}
	if (genericStubLoaderForThere.isApplicableTo("org/eclipse/cme/conman/loaders/test/simple/c")) {
		System.out.println("Generic stub loader for 'c' does apply to 'c'--good");
	} else {
		System.out.println("Generic stub loader for 'c' does not apply to 'c'--bad");	
	}
	if (directorySpecificStubLoaderForHere.isApplicableTo("bin/org/eclipse/cme/conman/loaders/test/simple/c")) {
		System.out.println("Directory specific stub loader for 'a' does apply to 'c'--bad");
	} else {
		System.out.println("Directory specific stub loader for 'a' does not apply to 'c'--good");
	}
	if (directorySpecificStubLoaderForThere.isApplicableTo("C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c")) {
		System.out.println("Directory specific stub loader for 'c' does apply to 'c'--good");
	} else {
		System.out.println("Directory specific stub loader for 'c' does not apply to 'c'--bad");	
	}		

	// Each case below has the same shape: print the root and the element description, ask
	// isApplicableTo, load directly if the answer is true, and otherwise load inside a try that
	// catches Error. Only the "load anyway" branch is guarded, so an Error thrown by a load the
	// loader claimed ends main and skips the later cases. An exception that is not an Error also
	// ends main in either branch.
	System.out.println();
	System.out.println("Case generic/a root/c-relative:");
	System.out.println("    getRoot() = bin\\");
	System.out.println("    elementDescription = org/eclipse/cme/conman/loaders/test/simple/c");
	if (genericStubLoaderForHere.isApplicableTo("org/eclipse/cme/conman/loaders/test/simple/c")) {
		System.out.println("Generic stub loader for 'a' does apply to 'c'" +
			"specified by relative path name; loading ...");
		// Loads accumulate in the one shared space, so later cases add to whatever earlier cases
		// loaded.
		genericStubLoaderForHere.load("org/eclipse/cme/conman/loaders/test/simple/c", space);
	} else {
		System.out.println("Generic stub loader for 'a' does not apply to 'c' specified by relative path name; loading anyway ...");
		try {
			genericStubLoaderForHere.load("org/eclipse/cme/conman/loaders/test/simple/c", space);
		} catch (Error e) {
			System.out.println("Caught expected error attempting to load stubs from wrong directory:");
			System.out.println("    " + e.getMessage());
		}
	}
	System.out.println();
	System.out.println("Case generic/a root/c-absolute:");
	System.out.println("    getRoot() = bin\\");
	System.out.println("    elementDescription = C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c");	
	// Absolute description with forward slashes, tested against the relative root "bin\\".
	if (genericStubLoaderForHere.isApplicableTo("C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c")) {
		System.out.println("Generic stub loader for 'a' does apply to 'c' specified by absolute path name; loading ...");
		genericStubLoaderForHere.load("C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c", space);
	} else {
		System.out.println("Generic stub loader for 'a' does not apply to 'c' specified by absolute path name; loading anyway ...");
		try {
			genericStubLoaderForHere.load("C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c", space);
		} catch (Error e) {
			System.out.println("Caught expected error attempting to load stubs from wrong directory:");
			System.out.println("    " + e.getMessage());
		}
	}
	System.out.println();
	System.out.println("Case generic/c root/c-relative:");
	System.out.println("    getRoot() = C:\\Program Files\\eclipse\\workspace\\conman\\bin\\");
	System.out.println("    elementDescription = org/eclipse/cme/conman/loaders/test/simple/c");
	if (genericStubLoaderForThere.isApplicableTo("org/eclipse/cme/conman/loaders/test/simple/c")) {
		System.out.println("Generic stub loader for 'c' does apply to 'c' specified by relative path name; loading ...");
		genericStubLoaderForThere.load("org/eclipse/cme/conman/loaders/test/simple/c", space);
	} else {
		System.out.println("Generic stub loader for 'c' does not apply to 'c' specified by relative path name; loading anyway ...");
		try {
			genericStubLoaderForThere.load("org/eclipse/cme/conman/loaders/test/simple/c", space);
		} catch (Error e) {
			System.out.println("Caught expected error attempting to load stubs from wrong directory:");
			System.out.println("    " + e.getMessage());
		}
	}
	System.out.println();
	System.out.println("Case generic/c root/c-absolute:");
	System.out.println("    getRoot() = C:\\Program Files\\eclipse\\workspace\\conman\\bin\\");
	System.out.println("    elementDescription = C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c");	
	// Same absolute path as the previous case, now against the loader whose root is that absolute
	// directory written with backslashes.
	if (genericStubLoaderForThere.isApplicableTo("C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c")) {
		System.out.println("Generic stub loader for 'c' does apply to 'c' specified by absolute path name; loading ...");
		genericStubLoaderForThere.load("C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c", space);
	} else {
		System.out.println("Generic stub loader for 'c' does not apply to 'c' specified by absolute path name; loading anyway ...");
		try {
			genericStubLoaderForThere.load("C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c", space);
		} catch (Error e) {
			System.out.println("Caught expected error attempting to load stubs from wrong directory:");
			System.out.println("    " + e.getMessage());
		}
	}
	System.out.println();
	System.out.println("Case directory specific/a root/c-relative:");
	System.out.println("    getRoot() = bin\\");
	System.out.println("    elementDescription = org/eclipse/cme/conman/loaders/test/simple/c");
	// Unlike the applicability checks above, this passes the directory-specific loader a path
	// without the "bin/" prefix.
	if (directorySpecificStubLoaderForHere.isApplicableTo("org/eclipse/cme/conman/loaders/test/simple/c")) {
		System.out.println("Directory specific stub loader for 'a' does apply to 'c' specified by relative path name; loading ...");
		directorySpecificStubLoaderForHere.load("org/eclipse/cme/conman/loaders/test/simple/c", space);
	} else {
		System.out.println("Directory specific stub loader for 'a' does not apply to 'c' specified by relative path name; loading anyway ...");
		try {
			directorySpecificStubLoaderForHere.load("org/eclipse/cme/conman/loaders/test/simple/c", space);
		} catch (Error e) {
			System.out.println("Caught expected error attempting to load stubs from wrong directory:");
			System.out.println("    " + e.getMessage());
		}
	}
	System.out.println();
	System.out.println("Case directory specific/a root/c-absolute:");
	System.out.println("    getRoot() = bin\\");	
	System.out.println("    elementDescription = C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c");
	// Absolute forward-slash path against the directory-specific loader rooted at "bin".
	if (directorySpecificStubLoaderForHere.isApplicableTo("C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c")) {
		System.out.println("Directory specific stub loader for 'a' does apply to 'c' specified by absolute path name; loading ...");
		directorySpecificStubLoaderForHere.load("C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c", space);
	} else {
		System.out.println("Directory specific stub loader for 'a' does not apply to 'c' specified by absolute path name; loading anyway ...");
		try {
			directorySpecificStubLoaderForHere.load("C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c", space);
		} catch (Error e) {
			System.out.println("Caught expected error attempting to load stubs from wrong directory:");
			System.out.println("    " + e.getMessage());
		}
	}
	System.out.println();
	System.out.println("Case directory specific/c root/c-relative:");
	System.out.println("    getRoot() = C:\\Program Files\\eclipse\\workspace\\conman\\bin\\");
	System.out.println("    elementDescription = org/eclipse/cme/conman/loaders/test/simple/c");
	// Relative path with no directory part, against the directory-specific loader rooted at the
	// absolute directory.
	if (directorySpecificStubLoaderForThere.isApplicableTo("org/eclipse/cme/conman/loaders/test/simple/c")) {
		System.out.println("Directory specific stub loader for 'c' does apply to 'c' specified by relative path name; loading ...");
		directorySpecificStubLoaderForThere.load("org/eclipse/cme/conman/loaders/test/simple/c", space);
	} else {
		System.out.println("Directory specific stub loader for 'c' does not apply to 'c' specified by relative path name; loading anyway ...");
		try {
			directorySpecificStubLoaderForThere.load("org/eclipse/cme/conman/loaders/test/simple/c", space);
		} catch (Error e) {
			System.out.println("Caught expected error attempting to load stubs from wrong directory:");
			System.out.println("    " + e.getMessage());
		}
	}
	System.out.println();
	System.out.println("Case directory specific/c root/c-absolute:");
	System.out.println("    getRoot() = C:\\Program Files\\eclipse\\workspace\\conman\\bin\\");
	System.out.println("    elementDescription = C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c");
	// Same argument as the final applicability check above, so this branch should agree with the
	// result printed there.
	if (directorySpecificStubLoaderForThere.isApplicableTo("C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c")) {
		System.out.println("Directory specific stub loader for 'c' does apply to 'c' specified by absolute path name; loading ...");
		directorySpecificStubLoaderForThere.load("C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c", space);
	} else {
		System.out.println("Directory specific stub loader for 'c' does not apply to 'c' specified by absoloute path name; loading anyway");
		try {
			directorySpecificStubLoaderForThere.load("C:/Program Files/eclipse/workspace/conman/bin/org/eclipse/cme/conman/loaders/test/simple/c", space);
		} catch (Error e) {
			System.out.println("Caught expected error attempting to load stubs from wrong directory:");
			System.out.println("    " + e.getMessage());
		}
	}
	// Package b appears only in this case, and it goes only to the directory-specific loader
	// rooted at "bin".
	System.out.println();
	System.out.println("Case directory specific/a root/b-relative:");
	System.out.println("    getRoot() = bin\\");
	System.out.println("    elementDescription = org/eclipse/cme/conman/loaders/test/simple/b");
	if (directorySpecificStubLoaderForHere.isApplicableTo("org/eclipse/cme/conman/loaders/test/simple/b")) {
		System.out.println("Directory specific stub loader for 'a' does apply to 'b' specified by relative path name; loading ...");
		directorySpecificStubLoaderForHere.load("org/eclipse/cme/conman/loaders/test/simple/b", space);
	} else {
		System.out.println("Directory specific stub loader for 'a' does not apply to 'b' specified by relative path name; loading anyway");
		try {
			directorySpecificStubLoaderForHere.load("org/eclipse/cme/conman/loaders/test/simple/b", space);
		} catch (Error e) {
			System.out.println("Caught expected error attempting to load stubs from wrong directory:");
			System.out.println("    " + e.getMessage());
		}
	}

	System.out.println("Done");
}

/**
 * Returns the concrete CABFactory; main stores it as a CIUniverse and calls factoryCI on it. The
 * class path reaches the factory only through the "Input*Info" property of p.
 */
private static CABFactory createCatBTUniverse(String classPath)
{
		Properties p = new Properties();
		p.setProperty("Input*Info", classPath);
		return new CABFactory( false, p );
}

/**
 * Thin wrapper: the loader reads from the given type space rather than from a directory root.
 */
private static JavaLoader initializeNewCITStubLoader(String name, CITypeSpace typeSpace) {
    JavaLoader aStubLoader = new CITStubLoaderImpl(name, typeSpace);
	return aStubLoader;
}

/**
 * Root comes from the "root" system property and defaults to "bin\\"; dirPath is null when
 * "directoryPrefix" is not set, and it is passed on as is.
 */
private static JavaLoader initializeNewGenericShrikeStubLoader() {
	// Use the following to control Shrike stubloader behavior globally
	ShrikeCTStubLoaderImpl.printClassName = false;
	ShrikeCTStubLoaderImpl.printLocation = false;	
	String root = System.getProperty("root", "bin\\");
	String dirPath = System.getProperty("directoryPrefix");
	JavaLoader aStubLoader = new ShrikeCTStubLoaderImpl("Stub Loader", root, dirPath);
	return aStubLoader;
}

/**
 * Root is taken verbatim and also names the loader, for example "Stub Loader for bin\\", which
 * tells the two generic loaders apart in output.
 */
private static JavaLoader initializeNewShrikeStubLoader(String rootLocation) {
	// Use the following to control Shrike stubloader behavior globally
	ShrikeCTStubLoaderImpl.printClassName = false;
	ShrikeCTStubLoaderImpl.printLocation = false;
	// Same optional prefix as the other Shrike helpers; null when the property is absent.
	String dirPath = System.getProperty("directoryPrefix");
	JavaLoader aStubLoader = 
		new ShrikeCTStubLoaderImpl("Stub Loader for " + rootLocation, rootLocation, dirPath);
	return aStubLoader;
}

/**
 * Both directory-specific loaders share the fixed name "Directory-Specific Stub Loader", so only
 * their roots distinguish them.
 */
private static JavaLoader initializeNewDirectorySpecificShrikeStubLoader(String directory) {
	// Use the following to control Shrike stubloader behavior globally
	ShrikeCTStubLoaderImpl.printClassName = false;
	ShrikeCTStubLoaderImpl.printLocation = false;	
	// The default root is the directory after Util.dotsToSlashes; neither directory that main
	// passes contains a dot. The "root" system property, when present, overrides the argument
	// entirely.
	String root = System.getProperty("root", Util.dotsToSlashes(directory));
	String dirPath = System.getProperty("directoryPrefix");
	JavaLoader aStubLoader = new DirectorySpecificShrikeCTStubLoaderImpl("Directory-Specific Stub Loader", root, dirPath);
	return aStubLoader;
}

/**
 * Wrapper that pairs a name with a CIT type space, like the CIT stub helper but building a details
 * loader.
 */
private static JavaLoader initializeNewCITDetailsLoader(String name, CITypeSpace typeSpace) {
	JavaLoader aDetailsLoader = new CITDetailsLoaderImpl(name, typeSpace); 
	return aDetailsLoader;
}

/**
 * Prints a space in five passes: concerns with their kind, each concern's contents, all transitive
 * elements, all units, then each unit's subunits. Each pass asks the space for a new QueryableRead
 * and a new cursor, because the previous loop has already run its cursor to the end.
 */
private static void dumpSpaceMyWay(ConcernSpace space) {
	QueryableRead elements = space.getConcerns();
	Cursor elementsCursor = elements.cursor();
	System.out.println("Dumping concerns for space:  " + space.getSimpleName());
	while (elementsCursor.hasMoreElements()) {	
		ConcernModelElement cme = (ConcernModelElement)elementsCursor.next();
		// This first pass tests the type before printing, so it tolerates non-Concern entries from
		// getConcerns.
		if (cme instanceof Concern) {
			System.out.println("    Concern:  " + cme.selfIdentifyingName());
		} else {
			System.out.println("    Nonconcern:  " + cme.selfIdentifyingName());
		}
	}
	QueryableRead concerns = space.getConcerns();
	Cursor concernsCursor = concerns.cursor();
	while (concernsCursor.hasMoreElements()) {
		// This second pass casts without a test, so it requires getConcerns to yield only Concern
		// instances; anything else raises ClassCastException here.
		Concern concern = (Concern)concernsCursor.nextElement();
		dumpConcern(concern);
	}
	// elementsTransitive covers the whole space, not just concerns, so elements printed above may
	// show up again in this list.
	QueryableRead elements0 = space.elementsTransitive();	
	Cursor elementsCursor0 = elements0.cursor();	
	System.out.println("Listing all elements in space:");	
	while ( elementsCursor0.hasMoreElements()	) {
		ConcernModelElement tmpElement = (ConcernModelElement)elementsCursor0.nextElement();
		System.out.println("  + Element = " + tmpElement.selfIdentifyingName());
	}
	QueryableRead units0 = space.getUnits();
			Cursor unitsCursor0 = units0.cursor();
			System.out.println( "Listing all units in space:" );	
			while( unitsCursor0.hasMoreElements() ) {
				Unit tmpUnit = (Unit)unitsCursor0.nextElement();
				System.out.println( "  - Unit = " + tmpUnit.selfIdentifyingName() );
			}
	// The unit list is read twice: once to print names, then again so dumpUnit can expand each
	// unit.
	QueryableRead units = space.getUnits();
	Cursor unitsCursor = units.cursor();
	while (unitsCursor.hasMoreElements()) {
		Unit unit = (Unit)unitsCursor.nextElement();
		dumpUnit(unit);
	}
}

/**
 * Prints the concern's direct elements, marking those that are Relationships. If the concern is
 * also a ConcernContext, it then prints the context's relationships, adding source and target for
 * directed binary ones.
 */
private static void dumpConcern(Concern concern) {
	QueryableRead elements = concern.elements();
	Cursor elementsCursor = elements.cursor();
	System.out.println("  Dumping elements for concern:  " + concern.selfIdentifyingName());
		while (elementsCursor.hasMoreElements()) {	
			ConcernModelElement cme = (ConcernModelElement)elementsCursor.next();
			if (cme instanceof Relationship) {
				System.out.println("    Relationship:  " + cme.selfIdentifyingName());
			} else {
				System.out.println("    Element:  " + cme.selfIdentifyingName());
			}
		}
	// A concern that is not a ConcernContext gets only the element listing; no relationship
	// section is printed for it.
	if (concern instanceof ConcernContext) {
		System.out.println("  Dumping relationships for concern:  " + concern.selfIdentifyingName());
		QueryableRead relationships = ((ConcernContext)concern).relationships();
		Cursor relationshipsCursor = relationships.cursor();
		while (relationshipsCursor.hasMoreElements()) {
			Relationship rel = (Relationship)relationshipsCursor.next();
			System.out.println("    Relationship:  " + rel.selfIdentifyingName());
			if (rel instanceof DirectedBinaryRelationship) {
				// getSource and getTarget must both be non-null here, or the selfIdentifyingName
				// calls fail.
				System.out.println("      source = " + ((DirectedBinaryRelationship)rel).getSource().selfIdentifyingName());
				System.out.println("      target = " + ((DirectedBinaryRelationship)rel).getTarget().selfIdentifyingName());
			}		
		}
	}
}

/**
 * Only CompoundUnit instances have subunits; any other unit gets a single line, and the method
 * returns before any cursor is created.
 */
private static void dumpUnit(Unit unit) {
	if (!(unit instanceof CompoundUnit)) {
		System.out.println("  Dumping no subunits for simple unit:  " + unit.selfIdentifyingName());
		return;
	}
	CompoundUnit cUnit = (CompoundUnit)unit;
	// Uses the transitive element set, so nested subunits are flattened into one list rather than
	// printed level by level.
	QueryableRead elements = cUnit.elementsTransitive();
	Cursor elementsCursor = elements.cursor();
	System.out.println("  Dumping subunits (transitive) for unit:  " + cUnit.selfIdentifyingName());
		while (elementsCursor.hasMoreElements()) {	
			ConcernModelElement cme = (ConcernModelElement)elementsCursor.next();
			if (cme instanceof Relationship) {
				System.out.println("    Relationship:  " + cme.selfIdentifyingName());
			} else {
				System.out.println("    Element:  " + cme.selfIdentifyingName());
			}
		}
}
}
