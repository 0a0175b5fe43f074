/*
 * Predicate that decides whether a JCR item is kept, plus ready-made instances that keep every
 * item, none, only nodes, only properties, only items with unsaved changes, or only items not yet
 * saved.
 */
package com.prirovia.jcr;

import javax.jcr.Item;

public interface ItemFilter {

    public static final ItemFilter ACCEPT_ALL = new ItemFilter() {

        @Override
        public boolean filter(Item item) {
            return true;
        }
    };
    public static final ItemFilter ACCEPT_NONE = new ItemFilter() {

        @Override
        public boolean filter(Item item) {
            return false;
        }
    };
    public static final ItemFilter NODES_ONLY = new ItemFilter() {

        @Override
        public boolean filter(Item item) {
            return item.isNode();
        }
    };
    public static final ItemFilter PROPERTIES_ONLY = new ItemFilter() {

        @Override
        public boolean filter(Item item) {
            // Every JCR item is either a node or a property, so negating isNode keeps just the
            // properties.
            return !item.isNode();
        }
    };
    public static final ItemFilter MODIFIED_ONLY = new ItemFilter() {

        @Override
        public boolean filter(Item item) {
            return item.isModified();
        }
    };
    public static final ItemFilter NEW_ONLY = new ItemFilter() {

        @Override
        public boolean filter(Item item) {
            return item.isNew();
        }
    };

    /**
     * True keeps the item; SimpleNode's child-node and property listings add only items for which
     * this returns true.
     */
    boolean filter(Item item);
}
