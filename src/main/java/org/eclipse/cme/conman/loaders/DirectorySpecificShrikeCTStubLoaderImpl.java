package org.eclipse.cme.conman.loaders;

import java.io.File;

/**
 * A stub loader for one directory: a description is a path that starts with the loader's root.
 */
public class DirectorySpecificShrikeCTStubLoaderImpl extends ShrikeCTStubLoaderImpl {

    public DirectorySpecificShrikeCTStubLoaderImpl(String name, String root, String directoryPrefix) {
        super(name, root, directoryPrefix);
    }

    protected String pathOf(String description) {
        return normalize(description);
    }

    public boolean isApplicableTo(String description) {
        String path = pathOf(description);
        return (path.equals(root) || path.startsWith(root + "/")) && super.isApplicableTo(description);
    }
}
