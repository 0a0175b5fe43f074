/*
 * Checks that Name splits a JCR name, given in expanded {uri}local form or in prefixed form, into
 * namespace, prefix, local name and prefixed name. Prefixes are looked up in the workspace
 * namespace registry. It also checks that missing or empty arguments are rejected.
 */
package com.prirovia.jcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import javax.jcr.NamespaceRegistry;
import javax.jcr.RepositoryException;

import org.junit.Test;

public class NameTest extends RepositoryTestCase {

    /**
     * The qualified name is always expected in expanded form, whichever form the input used.
     */
    private void assertName(String name, String namespace, String prefix, String baseName, String simpleName) throws RepositoryException {
        Name result = new Name(name, session.getWorkspace().getNamespaceRegistry());
        assertEquals(namespace, result.getNamespace());
        assertEquals(prefix, result.getPrefix());
        assertEquals(baseName, result.getBaseName());
        assertEquals(simpleName, result.getSimpleName());
        assertEquals("{" + namespace + "}" + baseName, result.getQualifiedName());
    }

    @Test
    public void resolvesAgainstTheNamespaceRegistry() throws RepositoryException {
        // Both forms resolve to identical parts because jcr is the prefix the repository registers
        // for the JCR namespace.
        assertName("{http://www.jcp.org/jcr/1.0}title", "http://www.jcp.org/jcr/1.0", "jcr", "title", "jcr:title");
        assertName("jcr:title", "http://www.jcp.org/jcr/1.0", "jcr", "title", "jcr:title");
    }

    @Test
    public void plainNameIsInTheDefaultNamespace() throws RepositoryException {
        // A name with no prefix or braces, and one with empty braces, both land in the empty
        // default namespace with an empty prefix.
        assertName("text", "", "", "text", "text");
        assertName("{}text", "", "", "text", "text");
    }

    @Test
    public void nullOrEmptyNameOrNullRegistryThrows() throws RepositoryException {
        NamespaceRegistry registry = session.getWorkspace().getNamespaceRegistry();
        assertThrows(IllegalArgumentException.class, () -> new Name(null, registry));
        assertThrows(IllegalArgumentException.class, () -> new Name("", registry));
        // A null registry is rejected even though the name itself is valid.
        assertThrows(IllegalArgumentException.class, () -> new Name("jcr:title", null));
    }
}
