/*
 * Wraps a JCR Property via DelegatingProperty and adds Type, an enum over the
 * javax.jcr.PropertyType codes so numeric type ids can be handled as named constants.
 */
package com.prirovia.jcr;

import javax.jcr.Property;
import javax.jcr.PropertyType;

public class SimpleProperty extends DelegatingProperty {

    public static enum Type {

        STRING(PropertyType.STRING),
        BINARY(PropertyType.BINARY),
        LONG(PropertyType.LONG),
        DOUBLE(PropertyType.DOUBLE),
        DECIMAL(PropertyType.DECIMAL),
        DATE(PropertyType.DATE),
        BOOLEAN(PropertyType.BOOLEAN),
        NAME(PropertyType.NAME),
        PATH(PropertyType.PATH),
        REFERENCE(PropertyType.REFERENCE),
        WEAKREFERENCE(PropertyType.WEAKREFERENCE),
        URI(PropertyType.URI),
        UNDEFINED(PropertyType.UNDEFINED);
        /**
         * The PropertyType code this constant stands for, set once by the constructor.
         */
        private int id;

        /**
         * Linear search over every constant; an id that no constant carries falls back to
         * UNDEFINED instead of null, e.g. PropertyType.STRING maps to STRING while an unknown code
         * maps to UNDEFINED, so the result can be switched on without a null check.
         */
        public static Type getType(int id) {
            Type result = null;
            for (Type type : Type.values()) {
                if (type.getId() == id) {
                    result = type;
                    break;
                }
            }
            if (result == null) {
                result = Type.UNDEFINED;
            }
            return (result);
        }

        private Type(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }
    }

    public SimpleProperty(Property property) {
        super(property);
    }
}
