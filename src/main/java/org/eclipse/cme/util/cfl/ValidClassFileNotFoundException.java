package org.eclipse.cme.util.cfl;

import java.io.FileNotFoundException;

/**
 ** The ValidClassFileNotFoundException is thrown when attempting to find a
 ** class file as part of locating a class file, but we found a file
 ** with the correct name that didn't pass validation.  Other
 ** information relevant to locating the class file should be
 ** included in the thrown exception.
 **/
public class ValidClassFileNotFoundException extends FileNotFoundException
{
  /**
   * Being a FileNotFoundException, it is also caught by handlers for IOException.
   */
  public ValidClassFileNotFoundException()
  {super();}

  public ValidClassFileNotFoundException(String s)
  {super(s);}
}
