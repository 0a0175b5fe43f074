/*
 * Exercises SimpleNode and NodeUtils on nodes under the per-test /test root. It covers wrapping,
 * typed property reads with fallbacks for missing properties, parent and ancestor lookup, path
 * lookup, and comparisons on jcr:created and jcr:lastModified.
 */
package com.prirovia.jcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

import org.junit.Test;

public class SimpleNodeTest extends RepositoryTestCase {

    @Test
    public void wrapsTheNode() throws RepositoryException {
        Node page = root.addNode("page");
        page.addNode("child");
        SimpleNode simpleNode = SimpleNode.asSimpleNode(page);
        // Wrapping something that is already a SimpleNode must return that same instance rather
        // than a second wrapper.
        assertSame(simpleNode, SimpleNode.asSimpleNode(simpleNode));
        assertEquals("/test/page/child", simpleNode.getChildNodes(ItemFilter.NODES_ONLY).get(0).getPath());
        // A null filter counts the single child, while a properties-only filter counts nothing.
        assertEquals(1, simpleNode.getChildNodes(null).size());
        assertEquals(0, simpleNode.getChildNodes(ItemFilter.PROPERTIES_ONLY).size());
        // The one property is jcr:primaryType, which the repository sets on every node, so even a
        // node with nothing set reports one.
        assertEquals(1, simpleNode.getProperties((ItemFilter) null).size());
        assertEquals(0, simpleNode.getProperties(ItemFilter.NODES_ONLY).size());
    }

    @Test
    public void readsTypedProperties() throws RepositoryException {
        root.setProperty("jcr:title", "Title");
        root.setProperty("jcr:description", "Description");
        root.setProperty("text", "hello");
        root.setProperty("flag", true);
        root.setProperty("count", 42L);
        root.setProperty("tags", new String[] {"a", "b"});
        SimpleNode simpleNode = new SimpleNode(root);
        // The expanded and prefixed forms of the same name must read the same property.
        assertEquals("Title", simpleNode.getStringProperty("{http://www.jcp.org/jcr/1.0}title"));
        assertEquals("Title", simpleNode.getStringProperty("jcr:title"));
        assertEquals("Title", simpleNode.getTitle());
        assertEquals("Description", simpleNode.getDescription());
        assertEquals("hello", simpleNode.getStringProperty("text"));
        assertTrue(simpleNode.getBooleanProperty("flag"));
        assertEquals(Long.valueOf(42), simpleNode.getLongProperty("count"));
        assertEquals(Arrays.asList("a", "b"), simpleNode.getMultiValuedStringProperty("tags"));
        assertEquals(Arrays.asList("a", "b"), simpleNode.getStringPropertyValues("tags"));
        // Missing properties give null for strings and longs, false for booleans and an empty list
        // for multi-valued reads, never an exception.
        assertNull(simpleNode.getStringProperty("missing"));
        assertFalse(simpleNode.getBooleanProperty("missing"));
        assertNull(simpleNode.getLongProperty("missing"));
        assertEquals(Collections.emptyList(), simpleNode.getMultiValuedStringProperty("missing"));
    }

    @Test
    public void findsParentAndAncestor() throws RepositoryException {
        root.setProperty("kind", "site");
        SimpleNode simpleNode = new SimpleNode(root.addNode("section").addNode("page"));
        assertEquals("/test/section", simpleNode.getSimpleParent().getPath());
        // Neither page nor section has a kind property, so the search climbs to /test, where kind
        // is site. Asking for blog finds no match and gives null.
        assertEquals("/test", simpleNode.getAncestorByPropertyValue("kind", session.getValueFactory().createValue("site")).getPath());
        assertNull(simpleNode.getAncestorByPropertyValue("kind", session.getValueFactory().createValue("blog")));
    }

    @Test
    public void listsAndFindsNodesByPath() throws RepositoryException {
        root.addNode("a");
        root.addNode("b");
        // Children are listed in creation order, so b comes second.
        assertEquals("/test/b", NodeUtils.asList(root.getNodes()).get(1).getPath());
        assertEquals("/test/a", NodeUtils.getNodeByPath("/test/a", session).getPath());
        // An unknown path yields null rather than a PathNotFoundException.
        assertNull(NodeUtils.getNodeByPath("/test/missing", session));
    }

    private static Calendar calendar(long time) {
        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(time);
        return (result);
    }

    @Test
    public void comparesCreatedAndModifiedDates() throws RepositoryException {
        // older is created at 1000 ms and modified at 3000 ms. newer is created at 2000 ms and has
        // no jcr:lastModified.
        Node older = root.addNode("older");
        older.setProperty("jcr:created", calendar(1000));
        older.setProperty("jcr:lastModified", calendar(3000));
        Node newer = root.addNode("newer");
        newer.setProperty("jcr:created", calendar(2000));
        SimpleNode simpleNode = new SimpleNode(older);
        assertTrue(simpleNode.isCreatedBefore(newer));
        assertFalse(simpleNode.isCreatedAfter(newer));
        assertTrue(simpleNode.isCreatedAfter(new Date(500)));
        // Comparisons are strict, so a node created at 1000 is not before 1000.
        assertFalse(simpleNode.isCreatedBefore(new Date(1000)));
        // Range bounds are inclusive, so 1000 lies within 1000 to 1000 but outside 1500 to 2500.
        assertTrue(simpleNode.isCreatedInRange(new Date(1000), new Date(1000)));
        assertFalse(simpleNode.isCreatedInRange(new Date(1500), new Date(2500)));
        assertTrue(simpleNode.isModifiedBefore(new Date(4000)));
        assertTrue(simpleNode.isModifiedInRange(new Date(2000), new Date(4000)));
        // newer has no jcr:lastModified, so comparing against it gives false. Likewise, a node
        // without that property is not modified before any date, and a null date gives false.
        assertFalse(simpleNode.isModifiedAfter(newer));
        assertFalse(new SimpleNode(newer).isModifiedBefore(new Date(4000)));
        assertFalse(simpleNode.isCreatedBefore((Date) null));
    }
}
