/*
 * Static helpers that wrap JCR nodes as SimpleNode, turning a node iterator into a list and a path
 * into a single node, with repository errors turned into empty or null results.
 */
package com.prirovia.jcr;

import java.util.ArrayList;
import java.util.List;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NodeUtils {

    private static final Logger LOG = LoggerFactory.getLogger(SimpleNode.class);

    /**
     * Consumes the iterator fully; a null iterator yields an empty list, and every node gets a new
     * wrapper, even one that is already a SimpleNode.
     */
    public static List<SimpleNode> asList(NodeIterator nodeIterator) {
        List<SimpleNode> result = new ArrayList<SimpleNode>();
        if (nodeIterator != null) {
            while (nodeIterator.hasNext()) {
                Node node = nodeIterator.nextNode();
                result.add(new SimpleNode(node));
            }
        }
        return (result);
    }

    /**
     * Returns null for a null path, a path with no node, or a repository error; a missing path
     * logs at trace level, other failures at error level. The session is only touched for a
     * non-null path.
     */
    public static SimpleNode getNodeByPath(String nodePath, Session session) {
        SimpleNode result = null;
        if (nodePath != null) {
            Node node = null;
            try {
                node = session.getNode(nodePath);
            } catch (PathNotFoundException e) {
                LOG.trace(e.getMessage(), e);
            } catch (RepositoryException e) {
                LOG.error(e.getMessage(), e);
            }
            if (node != null) {
                result = new SimpleNode(node);
            }
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("found node {} at path {}", result, nodePath);
        }
        return (result);
    }
}
