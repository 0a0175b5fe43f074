/*
 * Starts an in-memory Oak repository, writes a small /news tree, reads it back through NodeUtils
 * and SimpleNode, runs an SQL2 query, and then shuts the repository down.
 */
package com.prirovia.jcr;

import com.prirovia.jcr.query.QueryRunner;
import com.prirovia.jcr.query.QueryType;

import javax.jcr.Node;
import javax.jcr.Repository;
import javax.jcr.Session;
import javax.jcr.SimpleCredentials;

import org.apache.jackrabbit.api.JackrabbitRepository;
import org.apache.jackrabbit.oak.Oak;
import org.apache.jackrabbit.oak.jcr.Jcr;

public class Example {

    public static void main(String[] args) throws Exception {
        Repository repository = new Jcr(new Oak()).createRepository();
        Session session = repository.login(new SimpleCredentials("admin", "admin".toCharArray()));
        Node news = session.getRootNode().addNode("news");
        news.setProperty("jcr:title", "News");
        news.addNode("first").setProperty("author", "Ann");
        news.addNode("second").setProperty("author", "Bob");
        // Saving first makes the nodes persistent, which the query below needs, because JCR
        // queries do not see unsaved changes.
        session.save();
        SimpleNode simpleNode = NodeUtils.getNodeByPath("/news", session);
        System.out.println(simpleNode + " title: " + simpleNode.getTitle());
        for (SimpleNode child : simpleNode.getChildNodes(ItemFilter.NODES_ONLY)) {
            System.out.println(child + " author: " + child.getStringProperty("author"));
        }
        String query = "SELECT * FROM [nt:base] WHERE [author] = 'Bob'";
        // Only /news/second was given the author Bob, so it is the node this query should list.
        System.out.println(query + ": " + NodeUtils.asList(QueryRunner.executeQuery(query, QueryType.SQL2, session).getNodes()));
        // Logs out before shutting down. The cast is required because shutdown is declared on
        // JackrabbitRepository, not on Repository.
        session.logout();
        ((JackrabbitRepository) repository).shutdown();
    }
}
