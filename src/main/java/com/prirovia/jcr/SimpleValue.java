/*
 * Base for Value implementations that carry a SimpleProperty.Type and compare by type and string
 * form. asSimpleValue converts another Value into this hierarchy, but only a STRING value gets a
 * concrete StringValue; any other type not already a SimpleValue converts to null. equals compares
 * type and then string form after that conversion, and hashCode uses only the type, so equal
 * values always share a hash.
 */
package com.prirovia.jcr;

import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SimpleValue implements Value {

    private static final Logger LOG = LoggerFactory.getLogger(SimpleNode.class);

    public static SimpleValue asSimpleValue(Value value) {
        SimpleValue result = null;
        try {
            if (value != null) {
                if (value instanceof SimpleValue) {
                    result = (SimpleValue) value;
                } else {
                    // Value.getType returns a plain int, and Type.getType maps unknown codes to
                    // UNDEFINED, so the switch always gets a constant.
                    SimpleProperty.Type type = SimpleProperty.Type.getType(value.getType());
                    switch (type) {
                        case STRING:
                            result = new StringValue(value.getString());
                            break;
                        // Every type other than STRING leaves result null.
                        default:
                    }
                }
            }
        } catch (ValueFormatException e) {
            LOG.error(e.getMessage(), e);
        } catch (IllegalStateException e) {
            LOG.error(e.getMessage(), e);
        } catch (RepositoryException e) {
            LOG.error(e.getMessage(), e);
        }
        return (result);
    }
    private SimpleProperty.Type type;

    public SimpleValue(SimpleProperty.Type type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type.getId();
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof Value) {
            SimpleValue otherValue = asSimpleValue((Value) obj);
            // values of unsupported types cannot be converted and are never equal
            if (otherValue != null && this.type == otherValue.type) {
                try {
                    // Equality rests on the string form, e.g. two STRING values holding abc are
                    // equal whatever their implementation class; a failing getString is logged and
                    // counts as unequal.
                    if (getString().equals(otherValue.getString())) {
                        result = true;
                    }
                } catch (ValueFormatException e) {
                    LOG.error(e.getMessage(), e);
                } catch (IllegalStateException e) {
                    LOG.error(e.getMessage(), e);
                } catch (RepositoryException e) {
                    LOG.error(e.getMessage(), e);
                }
            }
        }
        return (result);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Only the type feeds the hash, which agrees with equals since equal values share a type;
        // all values of one type share one hash, e.g. every STRING value.
        hash = 41 * hash + (this.type != null ? this.type.hashCode() : 0);
        return (hash);
    }
}
