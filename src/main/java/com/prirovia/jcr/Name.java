/*
 * Splits a JCR item name written in expanded form {uri}local, prefixed form prefix:local, or bare
 * form local, and fills in the missing half through a NamespaceRegistry. The constructor does all
 * parsing and lookup once and stores the parts; the accessors only read them or reassemble the
 * prefixed or expanded form. If the registry lookup fails, the exception is logged and the
 * unresolved half stays null.
 */
package com.prirovia.jcr;

import com.prirovia.commons.lang.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jcr.NamespaceRegistry;
import javax.jcr.RepositoryException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Name {

    private static final Logger LOG = LoggerFactory.getLogger(Name.class);
    /**
     * Expanded form: the whole name must start with {; group 1 runs to the last } that still has
     * at least one character after it, and group 2 is that non-empty remainder, e.g. {ns}title
     * gives namespace ns and base title.
     */
    private static final Pattern NAMESPACE_PATTERN = Pattern.compile("\\{(.*)\\}(.+)");
    /**
     * Prefixed form: the prefix may be empty but holds no braces, and because group 1 is greedy
     * the split is at the last colon, e.g. a:b:c gives prefix a:b and base c.
     */
    private static final Pattern PREFIX_PATTERN = Pattern.compile("([^\\{\\}]*):(.+)");
    private String name, namespace, prefix, baseName;
    private boolean containsNamespace, containsPrefix;

    public Name(String name, NamespaceRegistry registry) {
        if (StringUtils.isNullOrEmpty(name)) {
            throw new IllegalArgumentException("name cannot be null or empty");
        }
        if (registry == null) {
            throw new IllegalArgumentException("registry cannot be null");
        }
        this.name = name;
        try {
            Matcher namespaceMatcher = NAMESPACE_PATTERN.matcher(name);
            Matcher prefixMatcher = PREFIX_PATTERN.matcher(name);
            if (namespaceMatcher.matches()) {
                this.containsNamespace = true;
                namespace = namespaceMatcher.group(1);
                baseName = namespaceMatcher.group(2);
                // The prefix is looked up from the URI, so it is whatever the registry maps that
                // namespace to.
                prefix = registry.getPrefix(namespace);
            } else if (prefixMatcher.matches()) {
                this.containsPrefix = true;
                prefix = prefixMatcher.group(1);
                baseName = prefixMatcher.group(2);
                namespace = registry.getURI(prefix);
            } else {
                namespace = "";
                prefix = "";
                baseName = name;
            }
        } catch (RepositoryException e) {
            // The failure is only logged, so construction still succeeds with namespace or prefix
            // left null.
            LOG.error(e.getMessage(), e);
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("{} - namespace: {}, prefix: {}, base: {}",
                      new Object[] {name, namespace, prefix, baseName});
        }
    }

    public boolean containsNamespace() {
        return this.containsNamespace;
    }

    public boolean containsPrefix() {
        return this.containsPrefix;
    }

    public String getNamespace() {
        return this.namespace;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getBaseName() {
        return this.baseName;
    }

    /**
     * Gives prefix:base, or just base when the prefix is empty; e.g. {ns}title with ns registered
     * as p gives p:title.
     */
    public String getSimpleName() {
        String result = getBaseName();
        if (!"".equals(getPrefix())) {
            result = String.format("%s:%s", getPrefix(), getBaseName());
        }
        return (result);
    }

    /**
     * Always the expanded form, even for a bare name, where it gives {}title.
     */
    public String getQualifiedName() {
        return String.format("{%s}%s", getNamespace(), getBaseName());
    }

    @Override
    public String toString() {
        // Returns the name exactly as passed in, not a rebuilt form.
        return (this.name);
    }
}
