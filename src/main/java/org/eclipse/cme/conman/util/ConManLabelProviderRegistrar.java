package org.eclipse.cme.conman.util;

import org.eclipse.cme.puma.searchable.SearchableRead;
import org.eclipse.cme.util.labelProvider.ElementDescriptor;
import org.eclipse.cme.util.labelProvider.ElementDescriptorImpl;

/**
 * Descriptions of what concern model queries yield.
 */
public class ConManLabelProviderRegistrar {

    /** A searchable of Units. */
    public static final ElementDescriptor unitSearchableDescriptor = new ElementDescriptorImpl("units", SearchableRead.class);
}
