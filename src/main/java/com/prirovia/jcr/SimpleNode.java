/*
 * Wraps a JCR Node, via DelegatingNode, with convenience reads: typed property getters, filtered
 * child and property lists, an ancestor search, and comparisons on the created and last-modified
 * timestamps. The helpers defined here catch RepositoryException, log it, and return a neutral
 * value such as null, false or an empty list, so a caller cannot tell a missing property from a
 * failed read. Parents and children come back as SimpleNode, so the helpers chain along the tree.
 */
package com.prirovia.jcr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.jcr.AccessDeniedException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleNode extends DelegatingNode implements Node {

    private static final String SLING_RESOURCE_TYPE = "sling:resourceType";
    private static final Logger LOG = LoggerFactory.getLogger(SimpleNode.class);

    /**
     * An existing SimpleNode is returned as the same object, so wrappers never nest; null stays
     * null.
     */
    public static SimpleNode asSimpleNode(Node node) {
        SimpleNode result = null;
        if (node != null) {
            if (node instanceof SimpleNode) {
                result = (SimpleNode) node;
            } else {
                result = new SimpleNode(node);
            }
        }
        return (result);
    }

    public SimpleNode(Node node) {
        super(node);
    }

    public List<SimpleNode> getAllChildNodes() {
        // Passes a non-null filter because getChildNodes sends a null filter back here; the two
        // would otherwise call each other endlessly.
        return getChildNodes(ItemFilter.ACCEPT_ALL);
    }

    public List<Property> getAllProperties() {
        // Non-null filter for the same reason as getAllChildNodes, since getProperties routes null
        // back here.
        return getProperties(ItemFilter.ACCEPT_ALL);
    }

    public SimpleNode getAncestorByPropertyValue(String propertyName, Value value) {
        SimpleNode result = null;
        // start with the parent, not this node
        SimpleNode ancestor = getSimpleParent();
        // The walk ends when getSimpleParent returns null, which happens at the root, where
        // getParent throws ItemNotFoundException, or on any read failure; an error on one ancestor
        // is logged and the walk still moves upward.
        while (ancestor != null) {
            try {
                if (ancestor.hasProperty(propertyName)) {
                    Property ancestorProperty = ancestor.getProperty(propertyName);
                    // getValue throws for a multi-valued property, so such an ancestor is logged
                    // and skipped.
                    Value ancestorPropertyValue = ancestorProperty.getValue();
                    // A null value matches an ancestor whose property value is null; otherwise the
                    // ancestor's Value.equals decides, so its implementation sets the rule.
                    if (value == null && ancestorPropertyValue == null) {
                        result = ancestor;
                        break;
                    } else if (ancestorPropertyValue != null && ancestorPropertyValue.equals(value)) {
                        result = ancestor;
                        break;
                    }
                }
            } catch (RepositoryException e) {
                LOG.error(e.getMessage(), e);
            }
            ancestor = ancestor.getSimpleParent();
        }
        return (result);
    }

    public boolean getBooleanProperty(String propertyName) {
        boolean result = false;
        try {
            // Checking hasProperty first means an absent property returns false without going
            // through the exception path; getBoolean converts other types per JCR rules, and a
            // failed conversion is logged and gives false.
            if (hasProperty(propertyName)) {
                result = getProperty(propertyName).getBoolean();
            }
        } catch (PathNotFoundException e) {
            LOG.trace(e.getMessage(), e);
        } catch (RepositoryException e) {
            LOG.error(e.getMessage(), e);
        }
        return (result);
    }

    public List<SimpleNode> getChildNodes(ItemFilter filter) {
        List<SimpleNode> result = null;
        // A null filter means accept everything; if iteration fails partway, result keeps the
        // children already collected.
        if (filter == null) {
            result = getAllChildNodes();
        } else {
            try {
                NodeIterator nodeIterator = getNodes();
                result = new ArrayList<SimpleNode>();
                while (nodeIterator.hasNext()) {
                    Node node = nodeIterator.nextNode();
                    if (filter.filter(node)) {
                        result.add(new SimpleNode(node));
                    }
                }
            } catch (RepositoryException e) {
                LOG.error(e.getMessage(), e);
            }
        }
        if (result == null) {
            // Reached only when getNodes itself failed; this empty list is immutable, while the
            // normal result is a mutable ArrayList.
            result = Collections.<SimpleNode> emptyList();
        }
        return (result);
    }

    public String getDescription() {
        // The expanded name is mapped by getStringProperty to whatever prefix the session's
        // registry holds for that URI.
        return getStringProperty("{http://www.jcp.org/jcr/1.0}description");
    }

    public Long getLongProperty(String propertyName) {
        Long result = null;
        try {
            // There is no hasProperty check here, so a missing property raises
            // PathNotFoundException, logged at trace, and the method returns null; a value that
            // cannot convert to long, or a multi-valued property, is logged as an error and also
            // gives null.
            Property property = getProperty(propertyName);
            result = property.getLong();
        } catch (PathNotFoundException e) {
            LOG.trace(e.getMessage(), e);
        } catch (RepositoryException e) {
            LOG.error(e.getMessage(), e);
        }
        return (result);
    }

    public List<String> getMultiValuedStringProperty(String propertyName) {
        List<String> result = new ArrayList<String>();
        try {
            Property property = getProperty(propertyName);
            // A single value gives a one-element list and a multi-valued property one element per
            // value, in order; a missing property gives an empty list, and a failure partway keeps
            // the strings read before it.
            if (property.isMultiple()) {
                Value[] values = property.getValues();
                for (Value value : values) {
                    result.add(value.getString());
                }
            } else {
                result.add(property.getString());
            }
        } catch (PathNotFoundException e) {
            LOG.trace(e.getMessage(), e);
        } catch (RepositoryException e) {
            LOG.error(e.getMessage(), e);
        }
        return (result);
    }

    public List<Property> getProperties(ItemFilter filter) {
        List<Property> result = null;
        if (filter == null) {
            result = getAllProperties();
        } else {
            try {
                PropertyIterator propertyIterator = getProperties();
                result = new ArrayList<Property>();
                while (propertyIterator.hasNext()) {
                    Property property = propertyIterator.nextProperty();
                    if (filter.filter(property)) {
                        // Properties are added as returned, not wrapped, while child nodes become
                        // SimpleNode.
                        result.add(property);
                    }
                }
            } catch (RepositoryException e) {
                LOG.error(e.getMessage(), e);
            }
        }
        if (result == null) {
            result = Collections.<Property> emptyList();
        }
        return (result);
    }

    public String getStringProperty(String propertyName) {
        String result = null;
        String simplePropertyName = null;
        try {
            // The name is converted to its prefixed form through the session's namespace registry,
            // so expanded, prefixed and bare names all work, e.g. {uri}title with uri registered
            // as p is looked up as p:title. A null or empty name makes Name throw
            // IllegalArgumentException, which is not caught here.
            simplePropertyName = new Name(propertyName, getSession().getWorkspace().getNamespaceRegistry()).getSimpleName();
            Property property = getProperty(simplePropertyName);
            // getString fails on a multi-valued property; that is logged as an error and the
            // result stays null.
            result = property.getString();
        } catch (PathNotFoundException e) {
            LOG.trace(e.getMessage(), e);
        } catch (RepositoryException e) {
            LOG.error(e.getMessage(), e);
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("property {} with simple name {} on node {} was {}", new Object[] {propertyName, simplePropertyName, this, result});
        }
        return (result);
    }

    public List<String> getStringPropertyValues(String propertyName) {
        return getMultiValuedStringProperty(propertyName);
    }

    public String getTitle() {
        return getStringProperty("{http://www.jcp.org/jcr/1.0}title");
    }

    @Override
    public String toString() {
        String result;
        try {
            // If getPath fails, the exception message becomes the returned text, so a repository
            // failure does not escape toString.
            result = "SimpleNode{" + getPath() + '}';
        } catch (RepositoryException e) {
            LOG.error(e.getMessage(), e);
            result = e.getMessage();
        }
        return (result);
    }

    public SimpleNode getSimpleParent() {
        Node parent = null;
        try {
            // At the root getParent throws ItemNotFoundException, so the ordinary root case is
            // also logged as an error before null is returned.
            parent = getParent();
        } catch (ItemNotFoundException e) {
            LOG.error(e.getMessage(), e);
        } catch (AccessDeniedException e) {
            LOG.error(e.getMessage(), e);
        } catch (RepositoryException e) {
            LOG.error(e.getMessage(), e);
        }
        return (asSimpleNode(parent));
    }

    public boolean isCreatedBefore(Node node) {
        // Compares this node's created timestamp with the other node's; if either node lacks it,
        // or the other node is null, the answer is false.
        return isBefore(Property.JCR_CREATED, getDate(node, Property.JCR_CREATED));
    }

    public boolean isCreatedBefore(Date date) {
        return isBefore(Property.JCR_CREATED, date);
    }

    public boolean isCreatedAfter(Node node) {
        return isAfter(Property.JCR_CREATED, getDate(node, Property.JCR_CREATED));
    }

    public boolean isCreatedAfter(Date date) {
        return isAfter(Property.JCR_CREATED, date);
    }

    public boolean isCreatedInRange(Date start, Date end) {
        // Both bounds are inclusive; see isInRange.
        return isInRange(Property.JCR_CREATED, start, end);
    }

    public boolean isModifiedBefore(Node node) {
        return isBefore(Property.JCR_LAST_MODIFIED, getDate(node, Property.JCR_LAST_MODIFIED));
    }

    public boolean isModifiedBefore(Date date) {
        return isBefore(Property.JCR_LAST_MODIFIED, date);
    }

    public boolean isModifiedAfter(Node node) {
        return isAfter(Property.JCR_LAST_MODIFIED, getDate(node, Property.JCR_LAST_MODIFIED));
    }

    public boolean isModifiedAfter(Date date) {
        return isAfter(Property.JCR_LAST_MODIFIED, date);
    }

    public boolean isModifiedInRange(Date start, Date end) {
        return isInRange(Property.JCR_LAST_MODIFIED, start, end);
    }

    /**
     * Static so it reads this node and other nodes alike; null when the node is null, lacks the
     * property, or the value cannot be read as a date, e.g. a multi-valued property.
     */
    private static Date getDate(Node node, String propertyName) {
        Date result = null;
        try {
            if (node != null && node.hasProperty(propertyName)) {
                result = node.getProperty(propertyName).getDate().getTime();
            }
        } catch (RepositoryException e) {
            LOG.error(e.getMessage(), e);
        }
        return (result);
    }

    private boolean isBefore(String propertyName, Date date) {
        Date ownDate = getDate(this, propertyName);
        // Strictly before: equal timestamps give false, as does a missing date on either side.
        return (ownDate != null && date != null && ownDate.before(date));
    }

    private boolean isAfter(String propertyName, Date date) {
        Date ownDate = getDate(this, propertyName);
        // Strictly after: equal timestamps give false, as does a missing date on either side.
        return (ownDate != null && date != null && ownDate.after(date));
    }

    private boolean isInRange(String propertyName, Date start, Date end) {
        Date ownDate = getDate(this, propertyName);
        // Inclusive at both ends: with start 10:00 and end 11:00, stamps of exactly 10:00 or 11:00
        // count as in range; a start later than end rejects every stamp.
        return (ownDate != null && start != null && end != null && !ownDate.before(start) && !ownDate.after(end));
    }
}
