package org.eclipse.cme.util.cfl;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.cme.util.Debug;

/**
 * Finds class files along a class path string whose entries are directories or zip/jar files. A
 * candidate counts only if the class name read from its own constant pool equals the name sought,
 * so a misplaced file is not accepted.
 */
public class ClassFileLocator
{
  /**
   * Shared placeholder stored in result tables when class information is not extracted; every such
   * key maps to this same object.
   */
  private ClassFileInformation	setMark		= new ClassFileInformation();
  private boolean               _isJar		= false;
  private ZipFile		_jar		= null;
  private ZipEntry		_entry		= null;
  private File			_file		= null;
  private String		_classname	= null;

  /**
   * Class path as given, split on the platform path separator each time it is searched.
   */
  private String		_classPath;

  /** 
   * Initialize to classPath, no class name to find,
   * and don't ensure a unique entry.
   */
  public ClassFileLocator(String classPath)
  {
    // No class name is given, so _init returns before searching and none of these exceptions can
    // arise here.
    try
      {_init(classPath, null, false, null);}
    catch(ClassFileNotUniqueException e)
      {;}
    catch(ValidClassFileNotFoundException e)
      {;}
    catch(ClassNotFoundException ee)
      {;}
  }

  /** 
   * Initialize to classPath, class name fqclass to find, and don't
   * ensure a unique entry.
   */
  public ClassFileLocator(String classPath, String fqclass) throws ClassNotFoundException
  {
    try
      {_init(classPath, fqclass, false, null);}
    catch(ClassFileNotUniqueException e)
      {;}
    catch(ValidClassFileNotFoundException e)
      {;}
  }

  /** 
   * Initialize to classPath, fqclass is class name to find,
   * and ensure a unique entry if ensureUnique is set.
   */
  public ClassFileLocator(String fqclass, String classPath, boolean ensureUnique) throws ClassNotFoundException, ClassFileNotUniqueException
  {
    // Argument order here is class name first, then class path, unlike the other constructors.
    try
      {_init(classPath, fqclass, ensureUnique, null);}
    catch(ValidClassFileNotFoundException e)
      {;}
  }

  /** 
   * Initialize to uniqueness as given by ensureUnique, fqclass is class name to find,
   * classpath is class path, cfv is a validator that can be used to ensure
   * that found classes meet some external criterion.
   */
  public ClassFileLocator(String classPath, String fqclass, boolean ensureUnique, ClassFileValidator cfv) 
    throws ClassNotFoundException, ClassFileNotUniqueException, ValidClassFileNotFoundException
  {
    _init(classPath, fqclass, ensureUnique, cfv);
  }

  public String
    getClassName()
  {return _classname;}

  public ZipFile
    getJarFile()
  {return _jar;}

  public ZipEntry
    getJarEntry()
  {return _entry;}

  public boolean
    isInJar()
  {return _isJar;}

  public File
    getFile()
  {return _file;}


  public InputStream
    getInputStream() throws FileNotFoundException, IOException
  {
    // Reads from the class path entry where the class was found.
    if(_isJar)
      return _jar.getInputStream(_entry);
    else
      return new FileInputStream(_file);
  }

  /**
   ** Construct a hashtable of all the classes in the specified package, invoking cfv
   ** to determine which to return.  Maps from the class string name to the ClassFileInformation record.
   **/
  public Hashtable
    findAllClassesInPackage(String pkg, ClassFileValidator cfv)
  {
    return
      _findAllClassesInPackage(pkg, cfv,
			       false,	// recursive
			       false,	// extractInfo
			       false);	// excludeSystem
  }

  /**
   ** Construct a hashtable of all the classes in the specified package
   **/
  public Hashtable
    findAllClassesInPackage(String pkg)
  {
    return
      _findAllClassesInPackage(pkg, null,
			       false,	// recursive
			       false,	// extractInfo
			       false);	// excludeSystem
  }

  /**
   ** Construct a hashtable of all the classes in the specified package and subpackages,
   ** invoking cfv to determine which to return.
   ** Maps from the class string name to the ClassFileInformation record.
   **/
  public Hashtable
    findAllClassesInRecursivePackage(String pkg, ClassFileValidator cfv)
  {
    return
      _findAllClassesInPackage(pkg, cfv,
			       true,	// recursive
			       false,	// extractInfo
			       false);	// excludeSystem
  }

  /**
   ** Construct a hashtable of all the classes in the specified package and subpackages,
   ** Maps from the class string name to the ClassFileInformation record.
   **/
  public Hashtable
    findAllClassesInRecursivePackage(String pkg)
  {
    return
      _findAllClassesInPackage(pkg, null,
			       true,	// recursive
			       false,	// extractInfo
			       false);	// excludeSystem
  }

  /**
   ** Construct a hashtable of all the non-system classes in the classpath.
   ** That is, do not list system classes.
   ** Maps from the class string name to the ClassFileInformation record.
   **/
  public Hashtable
    findAllNonSystemClassesInClassPath()
  {
    return
      _findAllClassesInPackage("", null, // An empty package string is interpreted as "anything"
			       true,	// recursive
			       false,	// extractInfo
			       true);	// excludeSystem
  }

  /**
   ** Remove all the classes from hashtable sm in the specified package
   ** and non-recursive, placing them in discards.
   **/
  public Hashtable
    discardPackage(String pkg, Hashtable sm)
  {return _discardPackage(pkg, sm, false);} // not recursive

  /**
   ** Remove all the classes from hashtable sm in the specified package
   ** and recursive, placing them in discards.
   **/
  public Hashtable
    discardRecursivePackage(String pkg, Hashtable sm)
  {return _discardPackage(pkg, sm, true);} // recursive

  private boolean
    _isValidClassFile(ZipFile jar, ZipEntry entry, String name, ClassFileValidator cfv)
  {
    // A null name from an unreadable file never equals name, so such files are rejected before the
    // validator is consulted.
    String internalName = _readClassName(jar, entry);
    if(!name.equals(internalName))
      return false;

    if(cfv == null || cfv.isValid(jar, entry, name)) 
      return true;

    return false;
  }

  private boolean
    _isValidClassFile(File file, String name, ClassFileValidator cfv)
  {
    String internalName = _readClassName(file);
    if(!name.equals(internalName))
      return false;

    if(cfv == null || cfv.isValid(file, name)) 
      return true;

    return false;
  }

  private void
    _init(String classPath, String fqclass, boolean ensureUnique, ClassFileValidator cfv) throws ClassNotFoundException, ClassFileNotUniqueException, ValidClassFileNotFoundException
  {
    // With no class name, the path is stored and no search is done, leaving the locator usable
    // only for package scans.
    _classPath = classPath;
    StringTokenizer st = _getClassPath();
    boolean potentiallyFound = false;
    boolean found = false;
    _classname = fqclass;
    if(_classname == null)
      return;

    // Each entry overwrites the fields describing the located file; with ensureUnique the search
    // goes on past the accepted entry, so its fields are kept here and set back after the loop.
    boolean foundIsJar = false;
    ZipFile foundJar = null;
    ZipEntry foundEntry = null;
    File foundFile = null;
    while(st.hasMoreTokens())
      {
	String path = st.nextToken();
	File   file = new File(path);
	if(file.isFile())
	  _findZippedClassFile(file, fqclass);
	else if(file.isDirectory())
	  _findNonzippedClassFile(file, fqclass);
	else
	  continue;

	boolean here = _isJar ? _jar != null : _file != null;
	if(here)
	  potentiallyFound = true;

	if(here && (cfv == null ||  cfv.isValid(this)))
	  {
	    // With ensureUnique, every entry is visited and a second accepted entry throws; otherwise
	    // the first accepted entry ends the search.
	    if(ensureUnique && found)
	      throw new ClassFileNotUniqueException();
	    found = true;
	    if(!ensureUnique)
	      break;
	    foundIsJar = _isJar;
	    foundJar = _jar;
	    foundEntry = _entry;
	    foundFile = _file;
	  }
      }
    if(found && ensureUnique)
      {
	_isJar = foundIsJar;
	_jar = foundJar;
	_entry = foundEntry;
	_file = foundFile;
      }

    // potentiallyFound separates a class that was present but rejected by the validator from one
    // absent on every entry.
    if(!found)
      {
	if(potentiallyFound)
	  throw new ValidClassFileNotFoundException(); // XXX add arg
	else
	  throw new ClassNotFoundException();	// XXX add arg
      }
  }

  /**
   ** @param pkg		The package to search.
   ** @param cfv		A method to determine what class file entries to include.
   ** @param recursive	Whether to search subpackages.
   ** @param extractInfo	Whether to map to the read ClassFileInformation instead of a marker.
   ** @param excludeSystem	Whether to exclude system classes from inclusion.
   **/
  private Hashtable
    _findAllClassesInPackage(String pkg, ClassFileValidator cfv, boolean recursive, boolean extractInfo, boolean excludeSystem)
  {
    StringTokenizer st = _getClassPath();
    boolean found = false;
    Hashtable sm = new Hashtable();
    int clLen = ".class".length();
    // An empty pkg matches every class, since every name starts with the empty string.
    int pkgLen = pkg.length();

    long startTime = System.currentTimeMillis();
    final long warningTime = 120000;	// 2 minutes

    final char file_separator = System.getProperty("file.separator").charAt(0);
    final String file_separator_string = String.valueOf(file_separator);

    if(Debug.inMinimal("show_time_taken"))
      Debug.resetTimer(0);

    while(st.hasMoreTokens())
      {
	String path = st.nextToken();
	File   file = new File(path);

	// Handle Jar files
	if(file.isFile())
	  {
	    // Zip entry names always use '/', whatever the platform separator.
	    String zippkg = pkg.replace('.', '/');
	    ZipFile jar;
	    try {
	      jar = new ZipFile(file);
	    }
	    catch(IOException e) // Pretend no jar here
	      {continue;}	// go to next element on classpath list
	    Enumeration entries = jar.entries();
	    while(entries.hasMoreElements())
	      {
		ZipEntry entry = (ZipEntry)entries.nextElement();
		if(!entry.getName().startsWith(zippkg))
		  continue;

		// Entries that are not class files fail the magic-number check and give null, so they are
		// skipped.
		String name = _readClassName(jar, entry);
		if(name == null)
		  continue;

		if(name.endsWith(".class"))
		  name = name.substring(0, name.length()-clLen);
		if(pkgLen > 0 && !name.startsWith(pkg + "."))
		  continue;
		// Non-recursive: reject names with a dot past the package prefix. Example: pkg "a.b"
		// (length 3) keeps "a.b.C" (last dot at 3) and skips "a.b.c.D" (last dot at 5).
		if(!recursive && name.lastIndexOf('.') > pkgLen)
		  continue;
	      if(Debug.in("only_Inst_Abst_Inh_classes_composable") &&
		 !(name.endsWith("Inst") || name.endsWith("Abst") || name.endsWith("Inh")))
		{
		  System.out.println("Omitting (1) non-Inst/Abst/Inh class: "+name);
		  continue;
		}
		// Earlier class path entries win, because a name already present is not replaced. When
		// excludeSystem is set, no jar entry is added; the directory branch does not consult it.
		if(_isValidClassFile(jar, entry, name, cfv) && sm.get(name) == null && !excludeSystem)
		  sm.put(name, extractInfo ? _readClassInfo(jar, entry) : setMark);
	      }
	    try
	      {jar.close();}
	    catch(IOException e)
	      {;}
	  }
	else if(file.isDirectory())
	  {
	    Vector workingSet = new Vector();
	    File cpdir  = file;

	    // Breadth-first worklist of directory paths relative to the class path entry; an empty pkg
	    // starts at the entry itself.
	    workingSet.addElement(pkg.replace('.', file_separator));
	    while (! workingSet.isEmpty()){
	      // Check to see if we are taking too long working on this path (120 seconds)
	      if ( warningTime > 0 && (System.currentTimeMillis() - startTime) > warningTime){
		Debug.pl("sopWLongClassPath");
	      }

	      String name = (String)workingSet.firstElement();
	      // An empty relative name gets no trailing separator or dot, so top-level classes come
	      // out as "C" rather than ".C".
	      String nameWithSeparators = name + (name.equals("") ? "" : file_separator_string);
	      String nameWithDots = name.replace(file_separator,'.') + (name.equals("") ? "" : ".");

	      workingSet.removeElementAt(0);

	      file = new File(cpdir, name);

	      // list() gives null for a missing or unreadable directory, which is treated as empty.
	      String[] list = file.list();
	      for (int i=0, length=(list==null?0:list.length); i < length; i++) {
		// Add directories, if recursive, to current search
		file = new File(cpdir, nameWithSeparators + list[i]);
		// In a non-recursive scan, subdirectories fall to the file branch and are dropped unless
		// their name ends in .class.
		if(file.isDirectory() && recursive)
		  workingSet.addElement(nameWithSeparators+file.getName());
		else  {
		  String filename = file.getName();
		  if(filename.endsWith(".class")){
		    String currentName= nameWithDots + filename.substring(0, filename.length()-clLen);
		    if (Debug.in("only_Inst_Abst_Inh_classes_composable") &&
			!(filename.endsWith("Inst.class") || filename.endsWith("Abst.class") || filename.endsWith("Inh.class")))
		      {
		      System.out.println("Omitting (2) non-Inst/Abst/Inh class: "+filename);
		    }
		    else if(_isValidClassFile(file,currentName, cfv) && sm.get(currentName) == null) 
		      sm.put(currentName, extractInfo ? _readClassInfo(file) : setMark);
		  }
		}
              }
	    }
	}
      }

    if(Debug.inMinimal("show_time_taken"))
      Debug.showTimeAndReset(0, "Scan for subclasses");
    return sm;
  }

  private Hashtable
    _discardPackage(String pkg, Hashtable sm, boolean recursive)
  {
    Hashtable discards = new Hashtable();
    // The trailing dot keeps pkg "a.b" from matching keys in "a.bc".
    pkg = pkg + ".";
    int pkgLen = pkg.length();

    Enumeration e = sm.keys();
    while(e.hasMoreElements())
      {
	String key = (String)e.nextElement();
	if(key.startsWith(pkg))
	  {
	    String keytail = key.substring(pkgLen);
	    // Non-recursive moves only direct members: for pkg "a.b", "a.b.C" has tail "C" and is
	    // moved, while "a.b.c.D" has tail "c.D" and stays.
	    if(keytail.indexOf('.') == -1 || recursive)
	      {
		discards.put(key, sm.get(key));
		sm.remove(key);
	      }
	  }
      }

    return discards;
  }
  
  private void
    _findNonzippedClassFile(File file, String fqclass)
  {
    final char file_separator = System.getProperty("file.separator").charAt(0);

    // Clears the result first so a miss in this entry leaves _file null; _jar is not touched here.
    _isJar = false;
    _file  = null;
    String filename = fqclass.replace('.', file_separator) + ".class";
    file = new File(file, filename);
    if(!file.isFile())
      return;
    String internalName = _readClassName(file);
    if(!fqclass.equals(internalName))
      return;
    _file = file;
  }
  
  private void
    _findZippedClassFile(File file, String fqclass)
  {
    String zipFQClass = fqclass.replace('.', '/') + ".class";
     // Marks the entry as a jar even when the class is not found in it.
     _isJar = true;
     _jar = null;
     _entry = null;

    ZipFile jar;
    try
      {jar = new ZipFile(file);}
    catch(IOException e)
      {return;}
    // The jar is kept open only when it holds the class.
    ZipEntry entry = jar.getEntry(zipFQClass);
    String internalName = entry == null ? null : _readClassName(jar, entry);
    if(!fqclass.equals(internalName))
      {
	try
	  {jar.close();}
	catch(IOException e)
	  {;}
	return;
      }
    
    _jar = jar;
    _entry = entry;
  }

  private StringTokenizer
    _getClassPath()
  {
    // StringTokenizer drops empty entries between adjacent separators.
    String path_separator = System.getProperty("path.separator");
    StringTokenizer st = new StringTokenizer(_classPath, path_separator);
    return st;
  }


  private String
    _readClassName(File file)
  {
    try(DataInputStream dis = new DataInputStream(new FileInputStream(file)))
      {
	return _readClassName(dis);
      }
    catch(Exception e)
      {
	System.err.println("Cannot read class name from file: " + file.getAbsolutePath());
	return null;
      }
  }

  private String
    _readClassName(ZipFile jar, ZipEntry entry)
  {
    try(DataInputStream dis = new DataInputStream(jar.getInputStream(entry)))
      {
	return _readClassName(dis);
      }
    catch(Exception e)
      {return null;}
  }

  private String
    _readClassName(DataInputStream dis)
  {
    try {
      // Layout read: magic, minor and major version, constant pool count, then the pool. Pool
      // indices run from 1 to count-1.
      if(dis.readInt() != 0xcafebabe)
	return null;
      dis.skipBytes(2);
      dis.skipBytes(2);

      int count = dis.readUnsignedShort();
      Object[] constantPool = new Object[count];
      int i;

      for(i = 1; i < count; i++)
	{
	  int tag = dis.readUnsignedByte();
	  switch(tag) {
	  case 1:
	    {
	      String utf8Value = dis.readUTF();
	      constantPool[i] = utf8Value;
	      break;
	    }
	  case 3:
	  case 4:
	    dis.skipBytes(4);
	    break;
	  // Long and double constants take two pool slots, so the index skips one.
	  case 5:
	  case 6:
	    dis.skipBytes(8);
	    i++;
	    break;
	  // Class entries hold the pool index of their Utf8 name; only these and Utf8 strings are
	  // kept.
	  case 7:
	    {
	      int value = dis.readUnsignedShort();
	      constantPool[i] = new Integer(value);
	      break;
	    }
	  case 8:		// String
	  case 16:		// MethodType
	  case 19:		// Module
	  case 20:		// Package
	    dis.skipBytes(2);
	    break;
	  case 9:		// Fieldref
	  case 10:		// Methodref
	  case 11:		// InterfaceMethodref
	  case 12:		// NameAndType
	  case 17:		// Dynamic
	  case 18:		// InvokeDynamic
	    dis.skipBytes(4);
	    break;
	  case 15:		// MethodHandle
	    dis.skipBytes(3);
	    break;
	  // Any tag not listed stops parsing, and the file is treated as unreadable.
	  default:
	    return null;
	  }
	}
      dis.skipBytes(2);		// flags
      // this_class points at a Class entry, which points at the internal name with '/' separators.
      int value = dis.readUnsignedShort();
      value = ((Integer)constantPool[value]).intValue();
      String className = (String)constantPool[value];
      return className.replace('/', '.');
    }
    catch(Exception e)
      {return null;}
  }

  private ClassFileInformation
    _readClassInfo(File file)
  {
    try(DataInputStream dis = new DataInputStream(new FileInputStream(file)))
      {
	return _readClassInfo(dis);
      }
    catch(Exception e)
      {return null;}
  }

  private ClassFileInformation
    _readClassInfo(ZipFile jar, ZipEntry entry)
  {
    try(DataInputStream dis = new DataInputStream(jar.getInputStream(entry)))
      {
	return _readClassInfo(dis);
      }
    catch(Exception e)
      {return null;}
  }

  private ClassFileInformation
    _readClassInfo(DataInputStream dis)
  {
    try {
      if(dis.readInt() != 0xcafebabe)
	return null;
      dis.skipBytes(2);
      dis.skipBytes(2);

      int count = dis.readUnsignedShort();
      Object[] constantPool = new Object[count];
      int i;

      for(i = 1; i < count; i++)
	{
	  int tag = dis.readUnsignedByte();
	  switch(tag) {
	  case 1:
	    {
	      String utf8Value = dis.readUTF();
	      constantPool[i] = utf8Value;
	      break;
	    }
	  case 3:
	  case 4:
	    dis.skipBytes(4);
	    break;
	  case 5:
	  case 6:
	    dis.skipBytes(8);
	    i++;
	    break;
	  case 7:
	    {
	      int value = dis.readUnsignedShort();
	      constantPool[i] = new Integer(value);
	      break;
	    }
	  case 8:		// String
	  case 16:		// MethodType
	  case 19:		// Module
	  case 20:		// Package
	    dis.skipBytes(2);
	    break;
	  case 9:		// Fieldref
	  case 10:		// Methodref
	  case 11:		// InterfaceMethodref
	  case 12:		// NameAndType
	  case 17:		// Dynamic
	  case 18:		// InvokeDynamic
	    dis.skipBytes(4);
	    break;
	  case 15:		// MethodHandle
	    dis.skipBytes(3);
	    break;
	  default:
	    return null;
	  }
	}
      // 0x200 is the interface bit of the access flags.
      boolean isInterface = (dis.readShort() & 0x200) != 0;
      int value = dis.readUnsignedShort();
      value = ((Integer)constantPool[value]).intValue();
      String className = (String)constantPool[value];
      String name = className.replace('/', '.');
      // Superclass comes next, then the interface count and indices. parents lists the superclass
      // first (omitted when it is java.lang.Object), followed by the interfaces in declared order.
      value = dis.readUnsignedShort();
      value = ((Integer)constantPool[value]).intValue();

      Vector parents = new Vector();
      if(value > 0)
	{
	  className = (String)constantPool[value];
	  String superName = className.replace('/', '.');
	  if(!superName.equals("java.lang.Object"))
	    parents.addElement(superName);
	}
      
      count = dis.readUnsignedShort();

      for(i = 0; i < count; i++)
	{
	  value = dis.readUnsignedShort();
	  value = ((Integer)constantPool[value]).intValue();
	  className = (String)constantPool[value];
	  String parent = className.replace('/', '.');
	  parents.addElement(parent);
	  
	}
    
      return new ClassFileInformation(name, isInterface, parents);
    }
    catch(Exception e)
      {return null;}
  }
}
