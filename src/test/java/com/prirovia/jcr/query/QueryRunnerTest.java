/*
 * Checks QueryRunner against a repository holding one red and one green node: every query type
 * must return the red node first, the node query must return exactly one node, and an empty
 * statement, a null type or a null session must throw IllegalArgumentException.
 */
package com.prirovia.jcr.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.prirovia.jcr.NodeUtils;
import com.prirovia.jcr.RepositoryTestCase;

import javax.jcr.RepositoryException;

import org.junit.Test;

public class QueryRunnerTest extends RepositoryTestCase {

    private static final String SQL2 = "SELECT * FROM [nt:base] WHERE [color] = 'red'";

    @Test
    public void runsEachQueryType() throws RepositoryException {
        root.addNode("apple").setProperty("color", "red");
        root.addNode("pear").setProperty("color", "green");
        // Saving before querying makes the new nodes visible to the query engine.
        session.save();
        // Indexed by QueryType ordinal, so the entries must follow the enum's declaration order;
        // the fourth type reuses the SQL2 statement.
        String[] queries = {"SELECT * FROM nt:base WHERE color = 'red'", SQL2, "//*[@color = 'red']", SQL2};
        for (QueryType queryType : QueryType.values()) {
            assertEquals("/test/apple", NodeUtils.asList(QueryRunner.executeQuery(queries[queryType.ordinal()], queryType, session).getNodes()).get(0).getPath());
        }
        assertEquals(1, NodeUtils.asList(QueryRunner.executeNodeQuery(queries[0], session)).size());
    }

    @Test
    public void invalidArgumentsThrow() {
        assertThrows(IllegalArgumentException.class, () -> QueryRunner.executeQuery("", QueryType.SQL2, session));
        assertThrows(IllegalArgumentException.class, () -> QueryRunner.executeQuery(SQL2, null, session));
        assertThrows(IllegalArgumentException.class, () -> QueryRunner.executeQuery(SQL2, QueryType.SQL2, null));
    }
}
