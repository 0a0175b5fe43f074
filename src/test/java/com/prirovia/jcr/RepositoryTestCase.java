/*
 * Shares one in-memory Oak repository and one admin session among all tests of a subclass, and
 * gives each test a fresh /test node to work under.
 */
package com.prirovia.jcr;

import javax.jcr.Node;
import javax.jcr.Repository;
import javax.jcr.RepositoryException;
import javax.jcr.Session;
import javax.jcr.SimpleCredentials;

import org.apache.jackrabbit.api.JackrabbitRepository;
import org.apache.jackrabbit.oak.Oak;
import org.apache.jackrabbit.oak.jcr.Jcr;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

public abstract class RepositoryTestCase {

    protected static Repository repository;
    /**
     * Static, so changes a test leaves unsaved remain visible to later tests in the same class
     * unless they are removed.
     */
    protected static Session session;
    protected Node root;

    @BeforeClass
    public static void startRepository() throws RepositoryException {
        repository = new Jcr(new Oak()).createRepository();
        session = repository.login(new SimpleCredentials("admin", "admin".toCharArray()));
    }

    @AfterClass
    public static void stopRepository() {
        session.logout();
        ((JackrabbitRepository) repository).shutdown();
    }

    @Before
    public void addRoot() throws RepositoryException {
        root = session.getRootNode().addNode("test");
    }

    /**
     * Removing /test and saving discards whatever a test added beneath it, saved or not, so each
     * following test's addRoot creates /test from scratch.
     */
    @After
    public void removeRoot() throws RepositoryException {
        root.remove();
        session.save();
    }
}
