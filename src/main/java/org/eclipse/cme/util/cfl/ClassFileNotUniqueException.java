package org.eclipse.cme.util.cfl;

/**
 ** The ClassFileNotUniqueException is thrown when attempting to find a
 ** class file as part of locating a class file and the class file is
 ** found in more than one location.  The thrower should know the
 ** class name (because he was looking up a particular class file) so
 ** it is not necessary to include it here.  Other information
 ** relevant to locating the class file should be included in the
 ** thrown exception.
 **/
public class ClassFileNotUniqueException extends Exception
{
 // XXX add relevant info about the file location.
}
