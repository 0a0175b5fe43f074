/*
 * Maps each query kind to the language string that QueryManager.createQuery expects.
 */
package com.prirovia.jcr.query;

public enum QueryType {
	
	@Deprecated SQL("sql"), 
	SQL2("JCR-SQL2"), 
	@Deprecated XPATH("xpath"), 
	JQOM("JCR-JQOM");

	private String language;   

	private QueryType(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}
}
