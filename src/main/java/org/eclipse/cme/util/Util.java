package org.eclipse.cme.util;

/**
 * String helpers for names and paths.
 */
public class Util
{
  /**
   * @return name with its dots as slashes: a.b.C gives a/b/C
   */
  public static String
    dotsToSlashes(String name)
  {return name.replace('.', '/');}

  /**
   * @return path with / as its separator, whether it was written with \ or /, without doubled or
   *         trailing separators; "" for null
   */
  public static String
    normalizePath(String path)
  {
    if(path == null)
      return "";
    path = path.replace('\\', '/');
    while(path.indexOf("//") >= 0)
      path = path.replaceAll("//", "/");
    return path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
  }
}
