package org.eclipse.cme.util;

/**
 * The progress monitor of a job that runs to its end: it cannot be cancelled.
 */
public class UninterruptibleMonitor
{
}
