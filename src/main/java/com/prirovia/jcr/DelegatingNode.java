/*
 * Wraps any javax.jcr.Node and forwards every Node and Item method unchanged to it, so a subclass
 * can override only the calls it wants to change while the rest keep the wrapped node's behaviour.
 * No method adds logic of its own. Arguments pass through as given, and results and
 * RepositoryExceptions come back exactly as the wrapped node produced them. Nodes, properties and
 * iterators returned are the wrapped node's own objects, not DelegatingNode or DelegatingProperty
 * instances, so navigating from any result leaves this wrapper.
 */
package com.prirovia.jcr;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Calendar;

import javax.jcr.Binary;
import javax.jcr.Item;
import javax.jcr.ItemVisitor;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Session;
import javax.jcr.Value;
import javax.jcr.lock.Lock;
import javax.jcr.nodetype.NodeDefinition;
import javax.jcr.nodetype.NodeType;
import javax.jcr.version.Version;
import javax.jcr.version.VersionHistory;

/**
 * Public and non-final, so it can serve as a base class. It holds no state beyond the wrapped node
 * and does not override equals or hashCode, so two wrappers of the same node are different objects
 * under equals.
 */
public class DelegatingNode implements Node {

    /**
     * The single target of every call. It is assigned only in the constructor and never replaced
     * by the code here.
     */
    private Node node;

    /**
     * The argument is stored without a null check, so a null node fails only on the first
     * forwarded call, with a NullPointerException.
     */
    public DelegatingNode(Node node) {
        this.node = node;
    }

    /**
     * Returns the new child exactly as the wrapped node created it. It is not wrapped, so later
     * calls on it bypass any overrides in this class or its subclasses.
     */
    @Override
    public Node addNode(String relPath) throws RepositoryException {
        return node.addNode(relPath);
    }

    /**
     * The primary type name is passed as given, so resolving it and rejecting an unknown type is
     * left to the wrapped node.
     */
    @Override
    public Node addNode(String relPath, String primaryNodeTypeName) throws RepositoryException {
        return node.addNode(relPath, primaryNodeTypeName);
    }

    /**
     * Under the JCR contract, a null destination moves the source child to the end of the child
     * list. This wrapper adds no check, so that behaviour, and the exception on nodes whose
     * children cannot be ordered, come from the wrapped node.
     */
    @Override
    public void orderBefore(String srcChildRelPath, String destChildRelPath) throws RepositoryException {
        node.orderBefore(srcChildRelPath, destChildRelPath);
    }

    /**
     * Each setProperty overload below forwards to the wrapped node's overload of the same
     * signature. Value conversion, type checks and the JCR rule that a null value removes the
     * property therefore all belong to the wrapped node. The returned Property is not a
     * DelegatingProperty.
     */
    @Override
    public Property setProperty(String name, Value value) throws RepositoryException {
        return node.setProperty(name, value);
    }

    /**
     * The type argument is a javax.jcr.PropertyType constant. The wrapped node converts the value
     * to that type and throws ValueFormatException when conversion fails.
     */
    @Override
    public Property setProperty(String name, Value value, int type) throws RepositoryException {
        return node.setProperty(name, value, type);
    }

    @Override
    public Property setProperty(String name, Value[] values) throws RepositoryException {
        return node.setProperty(name, values);
    }

    @Override
    public Property setProperty(String name, Value[] values, int type) throws RepositoryException {
        return node.setProperty(name, values, type);
    }

    @Override
    public Property setProperty(String name, String[] values) throws RepositoryException {
        return node.setProperty(name, values);
    }

    @Override
    public Property setProperty(String name, String[] values, int type) throws RepositoryException {
        return node.setProperty(name, values, type);
    }

    @Override
    public Property setProperty(String name, String value) throws RepositoryException {
        return node.setProperty(name, value);
    }

    @Override
    public Property setProperty(String name, String value, int type) throws RepositoryException {
        return node.setProperty(name, value, type);
    }

    /**
     * The InputStream overload is deprecated in JCR 2.0 in favour of the Binary overload below.
     * Reading the stream is left entirely to the wrapped node.
     */
    @Override
    public Property setProperty(String name, InputStream value) throws RepositoryException {
        return node.setProperty(name, value);
    }

    @Override
    public Property setProperty(String name, Binary value) throws RepositoryException {
        return node.setProperty(name, value);
    }

    @Override
    public Property setProperty(String name, boolean value) throws RepositoryException {
        return node.setProperty(name, value);
    }

    @Override
    public Property setProperty(String name, double value) throws RepositoryException {
        return node.setProperty(name, value);
    }

    @Override
    public Property setProperty(String name, BigDecimal value) throws RepositoryException {
        return node.setProperty(name, value);
    }

    @Override
    public Property setProperty(String name, long value) throws RepositoryException {
        return node.setProperty(name, value);
    }

    @Override
    public Property setProperty(String name, Calendar value) throws RepositoryException {
        return node.setProperty(name, value);
    }

    @Override
    public Property setProperty(String name, Node value) throws RepositoryException {
        return node.setProperty(name, value);
    }

    /**
     * relPath is resolved relative to the wrapped node. A missing child raises
     * PathNotFoundException from the wrapped node rather than returning null.
     */
    @Override
    public Node getNode(String relPath) throws RepositoryException {
        return node.getNode(relPath);
    }

    /**
     * The iterator comes straight from the wrapped node, so its order and its elements are those
     * of the underlying node and none of them are wrapped.
     */
    @Override
    public NodeIterator getNodes() throws RepositoryException {
        return node.getNodes();
    }

    @Override
    public NodeIterator getNodes(String namePattern) throws RepositoryException {
        // namePattern uses the JCR syntax of names separated by '|' with '*' wildcards, and all
        // matching is done by the wrapped node.
        return node.getNodes(namePattern);
    }

    @Override
    public NodeIterator getNodes(String[] nameGlobs) throws RepositoryException {
        return node.getNodes(nameGlobs);
    }

    @Override
    public Property getProperty(String relPath) throws RepositoryException {
        return node.getProperty(relPath);
    }

    @Override
    public PropertyIterator getProperties() throws RepositoryException {
        return node.getProperties();
    }

    @Override
    public PropertyIterator getProperties(String namePattern) throws RepositoryException {
        return node.getProperties(namePattern);
    }

    @Override
    public PropertyIterator getProperties(String[] nameGlobs) throws RepositoryException {
        return node.getProperties(nameGlobs);
    }

    @Override
    public Item getPrimaryItem() throws RepositoryException {
        return node.getPrimaryItem();
    }

    /**
     * getUUID is deprecated in JCR 2.0, and getIdentifier below replaces it. Unlike getUUID,
     * getIdentifier also works on nodes that are not referenceable.
     */
    @Override
    public String getUUID() throws RepositoryException {
        return node.getUUID();
    }

    @Override
    public String getIdentifier() throws RepositoryException {
        return node.getIdentifier();
    }

    /**
     * Same-name sibling index. It is 1 when the node has no same-name siblings.
     */
    @Override
    public int getIndex() throws RepositoryException {
        return node.getIndex();
    }

    /**
     * Returns the REFERENCE properties that point at this node. WEAKREFERENCE properties come only
     * from getWeakReferences, so a caller wanting both must combine the two iterators.
     */
    @Override
    public PropertyIterator getReferences() throws RepositoryException {
        return node.getReferences();
    }

    @Override
    public PropertyIterator getReferences(String name) throws RepositoryException {
        return node.getReferences(name);
    }

    @Override
    public PropertyIterator getWeakReferences() throws RepositoryException {
        return node.getWeakReferences();
    }

    @Override
    public PropertyIterator getWeakReferences(String name) throws RepositoryException {
        return node.getWeakReferences(name);
    }

    @Override
    public boolean hasNode(String relPath) throws RepositoryException {
        return node.hasNode(relPath);
    }

    @Override
    public boolean hasProperty(String relPath) throws RepositoryException {
        return node.hasProperty(relPath);
    }

    @Override
    public boolean hasNodes() throws RepositoryException {
        return node.hasNodes();
    }

    @Override
    public boolean hasProperties() throws RepositoryException {
        return node.hasProperties();
    }

    @Override
    public NodeType getPrimaryNodeType() throws RepositoryException {
        return node.getPrimaryNodeType();
    }

    @Override
    public NodeType[] getMixinNodeTypes() throws RepositoryException {
        return node.getMixinNodeTypes();
    }

    @Override
    public boolean isNodeType(String nodeTypeName) throws RepositoryException {
        return node.isNodeType(nodeTypeName);
    }

    /**
     * Type changes made here and through the mixin methods are transient, like any other change,
     * and persist only after the session is saved.
     */
    @Override
    public void setPrimaryType(String nodeTypeName) throws RepositoryException {
        node.setPrimaryType(nodeTypeName);
    }

    @Override
    public void addMixin(String mixinName) throws RepositoryException {
        node.addMixin(mixinName);
    }

    @Override
    public void removeMixin(String mixinName) throws RepositoryException {
        node.removeMixin(mixinName);
    }

    @Override
    public boolean canAddMixin(String mixinName) throws RepositoryException {
        return node.canAddMixin(mixinName);
    }

    @Override
    public NodeDefinition getDefinition() throws RepositoryException {
        return node.getDefinition();
    }

    /**
     * checkin, checkout, doneMerge and cancelMerge are deprecated in JCR 2.0 in favour of
     * VersionManager. They are forwarded unchanged.
     */
    @Override
    public Version checkin() throws RepositoryException {
        return node.checkin();
    }

    @Override
    public void checkout() throws RepositoryException {
        node.checkout();
    }

    @Override
    public void doneMerge(Version version) throws RepositoryException {
        node.doneMerge(version);
    }

    @Override
    public void cancelMerge(Version version) throws RepositoryException {
        node.cancelMerge(version);
    }

    @Override
    public void update(String srcWorkspace) throws RepositoryException {
        node.update(srcWorkspace);
    }

    @Override
    public NodeIterator merge(String srcWorkspace, boolean bestEffort) throws RepositoryException {
        return node.merge(srcWorkspace, bestEffort);
    }

    @Override
    public String getCorrespondingNodePath(String workspaceName) throws RepositoryException {
        return node.getCorrespondingNodePath(workspaceName);
    }

    @Override
    public NodeIterator getSharedSet() throws RepositoryException {
        return node.getSharedSet();
    }

    @Override
    public void removeSharedSet() throws RepositoryException {
        node.removeSharedSet();
    }

    @Override
    public void removeShare() throws RepositoryException {
        node.removeShare();
    }

    @Override
    public boolean isCheckedOut() throws RepositoryException {
        return node.isCheckedOut();
    }

    /**
     * The restore overloads are deprecated in the same way. removeExisting decides whether nodes
     * with clashing identifiers are removed or cause ItemExistsException.
     */
    @Override
    public void restore(String versionName, boolean removeExisting) throws RepositoryException {
        node.restore(versionName, removeExisting);
    }

    @Override
    public void restore(Version version, boolean removeExisting) throws RepositoryException {
        node.restore(version, removeExisting);
    }

    @Override
    public void restore(Version version, String relPath, boolean removeExisting) throws RepositoryException {
        node.restore(version, relPath, removeExisting);
    }

    @Override
    public void restoreByLabel(String versionLabel, boolean removeExisting) throws RepositoryException {
        node.restoreByLabel(versionLabel, removeExisting);
    }

    @Override
    public VersionHistory getVersionHistory() throws RepositoryException {
        return node.getVersionHistory();
    }

    @Override
    public Version getBaseVersion() throws RepositoryException {
        return node.getBaseVersion();
    }

    /**
     * lock, getLock, unlock and holdsLock are deprecated in JCR 2.0 in favour of LockManager.
     * isLocked is not deprecated.
     */
    @Override
    public Lock lock(boolean isDeep, boolean isSessionScoped) throws RepositoryException {
        return node.lock(isDeep, isSessionScoped);
    }

    @Override
    public Lock getLock() throws RepositoryException {
        return node.getLock();
    }

    @Override
    public void unlock() throws RepositoryException {
        node.unlock();
    }

    @Override
    public boolean holdsLock() throws RepositoryException {
        return node.holdsLock();
    }

    @Override
    public boolean isLocked() throws RepositoryException {
        return node.isLocked();
    }

    @Override
    public void followLifecycleTransition(String transition) throws RepositoryException {
        node.followLifecycleTransition(transition);
    }

    @Override
    public String[] getAllowedLifecycleTransistions() throws RepositoryException {
        return node.getAllowedLifecycleTransistions();
    }

    @Override
    public String getPath() throws RepositoryException {
        return node.getPath();
    }

    @Override
    public String getName() throws RepositoryException {
        return node.getName();
    }

    /**
     * Depth counts from the workspace root at 0. So getAncestor(getDepth()) returns the node
     * itself, and any greater depth throws ItemNotFoundException.
     */
    @Override
    public Item getAncestor(int depth) throws RepositoryException {
        return node.getAncestor(depth);
    }

    @Override
    public Node getParent() throws RepositoryException {
        return node.getParent();
    }

    @Override
    public int getDepth() throws RepositoryException {
        return node.getDepth();
    }

    @Override
    public Session getSession() throws RepositoryException {
        return node.getSession();
    }

    /**
     * isNode, isNew and isModified are the only methods here without a throws clause, matching
     * their declarations in javax.jcr.Item.
     */
    @Override
    public boolean isNode() {
        return node.isNode();
    }

    @Override
    public boolean isNew() {
        return node.isNew();
    }

    @Override
    public boolean isModified() {
        return node.isModified();
    }

    /**
     * The argument passes through as given. Whether a wrapper counts as the same item as the node
     * it wraps therefore depends on the wrapped node's implementation.
     */
    @Override
    public boolean isSame(Item otherItem) throws RepositoryException {
        return node.isSame(otherItem);
    }

    @Override
    public void accept(ItemVisitor visitor) throws RepositoryException {
        node.accept(visitor);
    }

    /**
     * Item.save is deprecated in JCR 2.0 in favour of Session.save, and refresh below likewise in
     * favour of Session.refresh.
     */
    @Override
    public void save() throws RepositoryException {
        node.save();
    }

    @Override
    public void refresh(boolean keepChanges) throws RepositoryException {
        node.refresh(keepChanges);
    }

    /**
     * Removal stays transient until the session is saved. This wrapper still holds the removed
     * node afterwards, and further use of it throws InvalidItemStateException.
     */
    @Override
    public void remove() throws RepositoryException {
        node.remove();
    }
}
