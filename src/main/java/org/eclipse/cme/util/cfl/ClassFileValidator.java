package org.eclipse.cme.util.cfl;

import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Accepts or rejects candidates. The jar and file forms are asked during package scans after the
 * internal name has matched. The locator form is asked once per class path entry during a lookup.
 */
public interface ClassFileValidator
{
  /**
   ** The validator should insure that jarEntry refers to
   ** data in JarFile that represents a valid class with the given class name
   **/
  public boolean
    isValid(ZipFile jarFile,
	    ZipEntry jarEntry,
	    String fqClass);
  /**
   ** The validator should insure that classFile refers to
   ** a file representing the class with the given class name
   **/
  public boolean
    isValid(File classFile, String className);

  /**
   ** Parse the file that would contain classname using information
   ** in cfl for searching.  
   **/
  public boolean
    isValid(ClassFileLocator cfl);
}
