package org.eclipse.cme.cat.assembler.jikesbt;

import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.cme.cit.CIFactory;
import org.eclipse.cme.cit.CITypeSpace;
import org.eclipse.cme.cit.CIUniverse;
import org.eclipse.cme.cnari.CRRationale;
import org.eclipse.cme.util.Util;

/**
 * A type universe over class files, read with the project's class-file reader. Its input class
 * path is the property "Input*Info": a root directory, written with \ or /.
 */
public class CABFactory implements CIUniverse, CIFactory {

    private final boolean trace;
    private final String inputClassPath;
    private final Hashtable spaces = new Hashtable();

    /**
     * @param trace whether each space read is reported
     */
    public CABFactory(boolean trace, Properties properties) {
        this.trace = trace;
        this.inputClassPath = Util.normalizePath(properties.getProperty("Input*Info"));
    }

    /**
     * @return this universe, which is its own factory
     */
    public CIFactory factoryCI() {
        return this;
    }

    public CITypeSpace useInputSpaceCI(String spaceId, String directoryRoot, CRRationale rationale) {
        String root = directoryRoot == null ? inputClassPath : Util.normalizePath(directoryRoot);
        CITypeSpace space = new CITypeSpace(spaceId, root, rationale);
        if (trace) {
            rationale.report("read type space " + spaceId + " from " + root);
        }
        spaces.put(spaceId, space);
        return space;
    }

    public CITypeSpace seekSpaceCI(String name) {
        return (CITypeSpace) spaces.get(name);
    }
}
