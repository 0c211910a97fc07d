/*
 * Builds a concern space from the elements named on the command line, then groups the units of
 * fixed build directories into two component concerns. It infers relationships among those
 * concerns and runs four relationship queries, printing a bounded number of results for each. All
 * state lives in static fields that each step fills for the next, so main must call
 * initializeWorld before defineComponents, and both before inference and the queries. starttimer
 * and printtimer share stime, so every measured span is the time since the most recent starttimer
 * call.
 */
package org.eclipse.cme.conman.tests.queries.clip.TBD;

import java.util.HashMap;

import org.eclipse.cme.conman.Concern;
import org.eclipse.cme.conman.ConcernContext;
import org.eclipse.cme.conman.ConcernGroup;
import org.eclipse.cme.conman.ConcernSpace;
import org.eclipse.cme.conman.Context;
import org.eclipse.cme.conman.Relationship;
import org.eclipse.cme.conman.RenameableEntity;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.conman.impl.ConcernGroupImpl;
import org.eclipse.cme.conman.impl.ConcernImpl;
import org.eclipse.cme.conman.impl.ConcernSpaceImpl;
import org.eclipse.cme.conman.loaders.JavaLoader;
import org.eclipse.cme.conman.loaders.ShrikeCTStubLoaderImpl;
import org.eclipse.cme.conman.util.ConcernModelPrinter;
import org.eclipse.cme.puma.searchable.Cursor;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyed;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyedAdapterImpl;

public class TestQueries_asc {
  static JavaLoader loader;
  static ConcernSpace space;
  static boolean showTiming;
  static boolean dumpSpace;

  /**
   * Start time of the span being measured; written by starttimer and by initializeWorld, and read
   * by printtimer.
   */
  static long stime; // used by starttimer and printtimer
  static long etime;

  static ConcernContext unclassified;
  static Concern allWebsphere;

  static ConcernGroup componentGroup;
  static Concern ejbcontainer, debug;

  public static void initializeDebug(){
    showTiming = true;
    dumpSpace = false;
    // Switches off two static loader flags before any loader is created or any loading is done.
    ShrikeCTStubLoaderImpl.printClassName = false;
    ShrikeCTStubLoaderImpl.printLocation = false;
  }

  public static void initializeWorld( String[] args){
    stime = System.currentTimeMillis();

    // root defaults to an empty value when the property is absent, but directoryPrefix has no
    // default, so it is null and prints as "null" when unset.
    String root = System.getProperty("root", "");
    String dirPath = System.getProperty("directoryPrefix");

    System.out.println("Root    = " + root);
    System.out.println("dirPath = " + dirPath);

    starttimer();
    System.out.println("Loading concern space...");

    // The loader must be added to the space before loadElements, which uses it to fill the space
    // from args.
    loader = new ShrikeCTStubLoaderImpl("test loader", root, dirPath);

    space = new ConcernSpaceImpl("test space");
    space.addLoader(loader);

    // Fill the concern space with the elements named by the arguments
    space.loadElements(args);

    // This is the Unclassified context which we populate the rest of the
    // concern space with 
    unclassified = (ConcernContext)space.elementWithName("Unclassified");

    // The concern formed by all the websphere files
    allWebsphere = new ConcernImpl("allWebsphere", space);
    // Subdirectories are included, and units are resolved against the unclassified context fetched
    // just above, which requires loadElements to have created it.
    allWebsphere.addAll(loader.allUnitsInDirectory("", true, unclassified));

    printtimer("Time to load concern space: ");
  }

  public static void defineComponents() {
    final boolean INCLUDE_SUBDIRS = true;
    // Both component concerns are created inside this group, which later serves as the concern set
    // for relationship inference and as the narrow context of query 4.
    componentGroup = new ConcernGroupImpl("Components", space);

    System.out.println("Defining the ejbcontainer concern");
    starttimer();
    ejbcontainer = new ConcernImpl("ejbcontainer",componentGroup);
    // This line holds two calls, adding units from both the ejbcontainer and ecutils build trees.
    ejbcontainer.addAll(loader.allUnitsInDirectory("ejbcontainer\\build\\classes", INCLUDE_SUBDIRS, unclassified));    ejbcontainer.addAll(loader.allUnitsInDirectory("ecutils\\build\\classes", INCLUDE_SUBDIRS, unclassified));
    ejbcontainer.addAll(loader.allUnitsInDirectory("runtime\\build\\classes", INCLUDE_SUBDIRS, unclassified));
    ejbcontainer.addAll(loader.allUnitsInDirectory("ejbportable\\build\\classes", INCLUDE_SUBDIRS, unclassified));
    printtimer("Time taken to define ejbcontainer: ");
    System.out.println("Units in ejbcontainer: " + ejbcontainer.size());

    System.out.println("Defining the debug concern");
    starttimer();
    debug = new ConcernImpl("debug",componentGroup);
    debug.addAll(loader.allUnitsInDirectory("debug\\build\\classes", INCLUDE_SUBDIRS, unclassified));
    printtimer("Time taken to define debug: ");
    System.out.println("Units in debug: " + debug.size());
    System.out.println("");
  }

  public static void main(String[] args){
    initializeDebug();
    initializeWorld(args);
    defineComponents();

    starttimer();

    // Inference of concerns level relationships
    MapKeyed excludedElements = new MapKeyedAdapterImpl(new HashMap());
    // Gathers the space, the group and the two broad containers into a set that is passed to
    // inference as excludedElements.
    excludedElements.add(space);
    excludedElements.add(componentGroup);
    excludedElements.add(unclassified);
    excludedElements.add(allWebsphere);

    // Runs after defineComponents, because the group it receives must already hold ejbcontainer
    // and debug with their units.
    ShrikeCTStubLoaderImpl.inferRelationships(componentGroup, space, space, excludedElements);
    printtimer("Time taken to infer concern level relationships: ");

    if (dumpSpace) 
      ConcernModelPrinter.traverseAndPrint(space, false, false);

    // Queries
    QueryableRead result;
    starttimer();
    //Test Query1 - find all the concerns which ejbcontainer is "related by" in the context of all of websphere
    result = space.allTargetsWithSource(ejbcontainer, 
					org.eclipse.cme.conman.DirectedRelationship.class, 
					allWebsphere
					);
    System.out.println("Number of targets related to ejb container component: " + result.size());
    printer(result, 1, false, 20);

    //Test Query 2 -  find all the sources related to ejbcontainer by a directed relationship
    result = space.allSourcesWithTarget(ejbcontainer, 
					org.eclipse.cme.conman.DirectedRelationship.class );
    System.out.println("Number of sources related to ejb container component: " + result.size());
    printer(result, 1, false, 20);
	   
    //Test Query3 - find all the targets of the ejbcontainer concern via connectionTo relationships, in the context of all of websphere
    result = space.allTargetsWithSource(ejbcontainer,
					org.eclipse.cme.conman.impl.ConnectionToRelationship.class, 
					allWebsphere
				      );
    System.out.println("Number of targets related to ejb container with connectionTo relationship: " + result.size());
    printer(result, 1 ,false,  20);
	

    // query 4 -- find only the components that ejbcontainer is
    // related to, i.e. the targets within the component group
    result = space.allTargetsWithSource(ejbcontainer, 
					org.eclipse.cme.conman.DirectedRelationship.class, 
					componentGroup
				      );
    System.out.println("Number of components related to ejb container component: " + result.size());
    printer(result, 1, false, 20);

    printtimer("  Elapsed time for those queries: ");
  }
  
  /**
   * Prints each cursor element on its own line, indented by two spaces per indent level. The count
   * is checked only after printing, so a cursor longer than howmany yields howmany+1 names and
   * then the stop notice; with howmany 20, 21 names appear.
   */
  public static void printer(QueryableRead q, int indent, boolean includeLocation, int howmany) {
    Cursor iter = q.cursor();
    int numberPrinted = 0;
    

    while (iter.hasNext()) {
      Object element = iter.next();
      String elemName;
      for (int i=0; i < indent; i++) System.out.print("  ");   // Indent by indent passed in, blank spaces
      // The branches are tested in order. Only Unit may add a location; relationships and unknown
      // objects fall back to toString.
      if (element instanceof Unit){
        Unit u = (Unit)element;
        elemName = u.getSimpleName();
        if (includeLocation) {
	  elemName += " " + u.getDefinition().location();
        }
      } else if (element instanceof Relationship){
        elemName = element.toString();
      }else if (element instanceof RenameableEntity) {
        elemName = ((RenameableEntity)element).getSimpleName();
      }else{
        elemName = element.toString();
      }
      System.out.println(elemName);

      numberPrinted++;

      // Prevent printing of too many entries
      if (numberPrinted > howmany) {
	System.out.println("Stopping after " + howmany + " results");
	return;
      }
    }
  }

  // Formats a duration in milliseconds as seconds
  private static String ftime(long ms) {
    // Converts milliseconds to seconds as a double, so 1500 ms gives "1.5s".
    return (new Double((new Long(ms).doubleValue()/1000.0)).toString()+"s");
  }

  private static final void starttimer() {
    stime = System.currentTimeMillis();
  }

  /**
   * etime is always updated, but output appears only when showTiming is set.
   */
  private static final void printtimer(String s) {
    etime = System.currentTimeMillis();
    if (showTiming) System.out.println(s + ftime(etime - stime));
  }

}
