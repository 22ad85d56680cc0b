/*
 * Holds a keyword list together with summary text; only the two-argument constructor sets these
 * fields, and they are read through getters.
 */
package org.ansj.app.summary.pojo;

import java.util.List;

import org.ansj.app.keyword.Keyword;

public class Summary {
	public Summary() {}

	/**
	 * Stays null after the no-argument constructor; the other constructor stores the caller's list
	 * reference without copying it.
	 */
	private List<Keyword> keyWords = null;
	private String summary;
	public Summary(List<Keyword> keyWords,String summary){
		this.keyWords = keyWords ;
		this.summary = summary ;
	}

	@Override
	public String toString() {
		return "Summary [keyWords=" + keyWords + ", summary=" + summary + "]";
	}

	public List<Keyword> getKeyWords() {
		return keyWords;
	}

	public String getSummary() {
		return summary;
	}
	
	
}
