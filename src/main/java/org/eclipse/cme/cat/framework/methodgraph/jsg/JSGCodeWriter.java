package org.eclipse.cme.cat.framework.methodgraph.jsg;

import java.io.PrintStream;

/**
  * Code writing fascility for the JSG substitution mechanism.  
  */
class JSGCodeWriter {
	
	private JSGMethodCombinationGraphImpl graph;
	private PrintStream codeStream;
	private String newline;
	/**
	 * Generated text collects here until it is flushed into graph.substitutionStrings.
	 * stringSequence keeps the order of those entries for reprinting.
	 */
	private StringBuffer accumulatingString = new StringBuffer(64);
	
	public JSGCodeWriter(PrintStream codeStream) {
		this.codeStream = codeStream;
		newline = System.getProperties().getProperty("line.separator");
	}
	
	public void attachToGraph(JSGMethodCombinationGraphImpl graph) {
		this.graph = graph;
	}
	
	/*
	 * Store a substitution strings skeleton for a substitution index.
	 */
	public boolean storeSkeletonAndPrintSubstitution(int substitutionIndex) {
		// Pending text goes first into a new entry at the end of the table, so it keeps its place
		// ahead of the slot's text.
		if (accumulatingString.length() > 0) {
			graph.stringSequence.add(new Integer(graph.substitutionStrings.size()));
			graph.substitutionStrings.add(accumulatingString.toString());
			accumulatingString.setLength(0);
			}
		// Indices below 1 have no slot. The caller then generates fresh text.
		if (substitutionIndex < 1) {return false;}
		String s;
		// Text already stored in a slot is copied into the buffer, and true tells the caller to
		// skip generation.
		s = (String) graph.substitutionStrings.elementAt(substitutionIndex);
		if (s != null) {accumulatingString.append(s);}
		return (s != null);
	}
	
	/**
	  * Store a substitution string for a substitution index
	  */
	public void storeSubstitution(int substitutionIndex) {
		graph.stringSequence.add(new Integer(substitutionIndex));
		graph.substitutionStrings.set(substitutionIndex,accumulatingString.toString());
		accumulatingString.setLength(0);
	}
	
	/**
	  * Reprint a previously stored substitution string. 
	  * Returns the number of line separators in the reprinted string.
	  */
	public int reprint(int skeletonStringIndex,JSGMethodCombinationGraphImpl graph) {
		String generatedString;
		int nll,lineDifference;
		generatedString = (String) graph.substitutionStrings.elementAt(skeletonStringIndex);
		codeStream.print(generatedString);
		nll = newline.length()-1;
		int i, from = 0; lineDifference = 0;
		// Each match skips the whole separator. For example, with "\r\n", "a\r\nb\r\n" counts 2.
		while ((i = generatedString.indexOf(newline,from)) != -1) {++ lineDifference; from = (i+nll+1);}
		return lineDifference;
	}
	

	/*
	 * Append code to the accumulating string.
	 */
	public void println(String s) {accumulatingString.append(s+newline);}
	public void print(String s) {accumulatingString.append(s);}
}
