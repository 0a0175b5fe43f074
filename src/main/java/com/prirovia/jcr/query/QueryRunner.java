/*
 * Runs JCR queries through the session's workspace query manager. executeQuery checks its
 * arguments, takes the language string from the QueryType, and returns the raw QueryResult,
 * letting repository exceptions propagate. executeNodeQuery always uses the "sql" language and
 * returns only the node iterator. The two methods share only the logger.
 */
package com.prirovia.jcr.query;

import com.prirovia.commons.lang.StringUtils;

import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Session;
import javax.jcr.Workspace;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.Query;
import javax.jcr.query.QueryManager;
import javax.jcr.query.QueryResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryRunner {

	private static final Logger LOG = LoggerFactory.getLogger(QueryRunner.class);
	
	public static QueryResult executeQuery(String query, QueryType queryType, Session session) throws InvalidQueryException, RepositoryException {
		QueryResult result = null;
	    
		// The checks run before the session is touched, so a bad call fails with
		// IllegalArgumentException instead of a repository error.
		if(StringUtils.isNullOrEmpty(query)) {
			throw new IllegalArgumentException("query cannot be null or empty");
		}
		if(queryType == null) {
			throw new IllegalArgumentException("queryType cannot be null");
		}
		if(session == null) {
			throw new IllegalArgumentException("session cannot be null");
		}
		
	    Workspace workspace = session.getWorkspace();
	    QueryManager queryManager = workspace.getQueryManager();
	    // The language comes from the enum, e.g. QueryType.SQL2 passes "JCR-SQL2".
	    Query executableQuery = queryManager.createQuery(query, queryType.getLanguage());
	    LOG.info("executing query: {}",query);
		result = executableQuery.execute();
		if(LOG.isDebugEnabled()) {
			LOG.debug("query result was: {}", result);
		}

		return result;
	}
	
	  public static NodeIterator executeNodeQuery(String sqlQuery, Session session) {

	        NodeIterator result = null;
	        try {
	            Workspace workspace = session.getWorkspace();
	            QueryManager qm = workspace.getQueryManager();

	            // The language is fixed to "sql", the same string QueryType.SQL carries.
	            Query query = qm.createQuery(sqlQuery, "sql");
	            QueryResult queryResult = query.execute();

	            result = queryResult.getNodes();
	        } catch (RepositoryException e) {
	            // A failing repository call is logged, not thrown, so the result stays null and
	            // callers must check for null.
	            LOG.error(e.getMessage(), e);
	        }
	        
	        // Per the JCR RangeIterator contract, getSize may log -1 when the count is unknown.
	        if (result != null) {
	            LOG.info("sql query: {} returned {} nodes",sqlQuery,result.getSize());
	        }

	        return result;
	    }
}
