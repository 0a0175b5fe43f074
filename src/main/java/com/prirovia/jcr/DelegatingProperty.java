/*
 * Wraps any javax.jcr.Property and forwards each Property and Item method unchanged to it, as a
 * base for classes that override only some calls. Values, nodes, parents and sessions returned are
 * the wrapped property's own objects and are not wrapped again. Exceptions such as
 * ValueFormatException pass through untouched.
 */
package com.prirovia.jcr;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Calendar;

import javax.jcr.Binary;
import javax.jcr.Item;
import javax.jcr.ItemVisitor;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Session;
import javax.jcr.Value;
import javax.jcr.nodetype.PropertyDefinition;

public class DelegatingProperty implements Property {

    /**
     * The only state. It is set once by the constructor, which does no null check, so a null
     * property fails on the first forwarded call.
     */
    private Property property;

    public DelegatingProperty(Property property) {
        this.property = property;
    }

    /**
     * Each setValue overload forwards to the overload with the same parameter type. Conversion to
     * the property's type, and the JCR rule that a null value removes the property, are handled by
     * the wrapped property.
     */
    @Override
    public void setValue(Value value) throws RepositoryException {
        property.setValue(value);
    }

    /**
     * The array overloads are for multi-valued properties. Under the JCR contract, giving an array
     * to a single-valued property, or a single value to a multi-valued one, throws
     * ValueFormatException.
     */
    @Override
    public void setValue(Value[] values) throws RepositoryException {
        property.setValue(values);
    }

    @Override
    public void setValue(String value) throws RepositoryException {
        property.setValue(value);
    }

    @Override
    public void setValue(String[] values) throws RepositoryException {
        property.setValue(values);
    }

    /**
     * Deprecated in JCR 2.0 in favour of setValue(Binary). getStream below is likewise deprecated
     * in favour of getBinary.
     */
    @Override
    public void setValue(InputStream value) throws RepositoryException {
        property.setValue(value);
    }

    @Override
    public void setValue(Binary value) throws RepositoryException {
        property.setValue(value);
    }

    @Override
    public void setValue(long value) throws RepositoryException {
        property.setValue(value);
    }

    @Override
    public void setValue(double value) throws RepositoryException {
        property.setValue(value);
    }

    @Override
    public void setValue(BigDecimal value) throws RepositoryException {
        property.setValue(value);
    }

    @Override
    public void setValue(Calendar value) throws RepositoryException {
        property.setValue(value);
    }

    @Override
    public void setValue(boolean value) throws RepositoryException {
        property.setValue(value);
    }

    @Override
    public void setValue(Node value) throws RepositoryException {
        property.setValue(value);
    }

    /**
     * getValue works only on single-valued properties and getValues only on multi-valued ones.
     * Calling the wrong one throws ValueFormatException from the wrapped property.
     */
    @Override
    public Value getValue() throws RepositoryException {
        return property.getValue();
    }

    @Override
    public Value[] getValues() throws RepositoryException {
        return property.getValues();
    }

    @Override
    public String getString() throws RepositoryException {
        return property.getString();
    }

    @Override
    public InputStream getStream() throws RepositoryException {
        return property.getStream();
    }

    @Override
    public Binary getBinary() throws RepositoryException {
        return property.getBinary();
    }

    @Override
    public long getLong() throws RepositoryException {
        return property.getLong();
    }

    @Override
    public double getDouble() throws RepositoryException {
        return property.getDouble();
    }

    @Override
    public BigDecimal getDecimal() throws RepositoryException {
        return property.getDecimal();
    }

    @Override
    public Calendar getDate() throws RepositoryException {
        return property.getDate();
    }

    @Override
    public boolean getBoolean() throws RepositoryException {
        return property.getBoolean();
    }

    /**
     * For REFERENCE, WEAKREFERENCE and PATH properties this resolves to the target node.
     * getProperty below resolves a PATH value to a property instead.
     */
    @Override
    public Node getNode() throws RepositoryException {
        return property.getNode();
    }

    @Override
    public Property getProperty() throws RepositoryException {
        return property.getProperty();
    }

    /**
     * Gives the length in bytes for BINARY values and the length of the string form for other
     * types. getLengths is the counterpart for multi-valued properties.
     */
    @Override
    public long getLength() throws RepositoryException {
        return property.getLength();
    }

    @Override
    public long[] getLengths() throws RepositoryException {
        return property.getLengths();
    }

    @Override
    public PropertyDefinition getDefinition() throws RepositoryException {
        return property.getDefinition();
    }

    /**
     * The result is a javax.jcr.PropertyType constant.
     */
    @Override
    public int getType() throws RepositoryException {
        return property.getType();
    }

    @Override
    public boolean isMultiple() throws RepositoryException {
        return property.isMultiple();
    }

    @Override
    public String getPath() throws RepositoryException {
        return property.getPath();
    }

    @Override
    public String getName() throws RepositoryException {
        return property.getName();
    }

    /**
     * Depth 0 is the workspace root, so the property's parent node sits at getDepth() minus one.
     */
    @Override
    public Item getAncestor(int depth) throws RepositoryException {
        return property.getAncestor(depth);
    }

    @Override
    public Node getParent() throws RepositoryException {
        return property.getParent();
    }

    @Override
    public int getDepth() throws RepositoryException {
        return property.getDepth();
    }

    @Override
    public Session getSession() throws RepositoryException {
        return property.getSession();
    }

    @Override
    public boolean isNode() {
        return property.isNode();
    }

    @Override
    public boolean isNew() {
        return property.isNew();
    }

    @Override
    public boolean isModified() {
        return property.isModified();
    }

    @Override
    public boolean isSame(Item otherItem) throws RepositoryException {
        return property.isSame(otherItem);
    }

    @Override
    public void accept(ItemVisitor visitor) throws RepositoryException {
        property.accept(visitor);
    }

    /**
     * Item.save and Item.refresh are deprecated in JCR 2.0 in favour of the Session methods of the
     * same names.
     */
    @Override
    public void save() throws RepositoryException {
        property.save();
    }

    @Override
    public void refresh(boolean keepChanges) throws RepositoryException {
        property.refresh(keepChanges);
    }

    @Override
    public void remove() throws RepositoryException {
        property.remove();
    }
}
