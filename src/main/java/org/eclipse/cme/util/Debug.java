package org.eclipse.cme.util;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Debug output switched by option names. The options on are listed, separated by commas or
 * blanks, in the system property "cme.debug" (for example -Dcme.debug=show_time_taken).
 * Numbered timer slots measure the time elapsed since they were last reset.
 */
public class Debug
{
  private static Set options = null;
  private static long[] timers = new long[16];

  /**
   * Whether the named option is switched on.
   */
  public static boolean
    in(String option)
  {
    if(options == null)
      {
	options = new HashSet();
	StringTokenizer st = new StringTokenizer(System.getProperty("cme.debug", ""), ", ");
	while(st.hasMoreTokens())
	  options.add(st.nextToken());
      }
    return options.contains(option);
  }

  /**
   * Whether the named option is switched on for its minimal output, the least an option gives;
   * an option that is on gives at least that.
   */
  public static boolean
    inMinimal(String option)
  {return in(option);}

  /**
   * Prints a line of debug output.
   */
  public static void
    pl(String line)
  {System.out.println(line);}

  public static void
    resetTimer(int slot)
  {timers[slot] = System.currentTimeMillis();}

  /**
   * Prints the time elapsed in the slot since its last reset, then resets it.
   */
  public static void
    showTimeAndReset(int slot, String what)
  {
    long now = System.currentTimeMillis();
    pl(what + ": " + (now - timers[slot]) + " ms");
    timers[slot] = now;
  }
}
