/*
 * Pairs an ident string with a mattext string for one answer choice, with plain accessors and no
 * checks.
 */
package com.galteto.students_testdetail.beans;

public class ResponseChoiceBean {

	private String ident;
	private String mattext;

	public String getIdent() {
		return ident;
	}

	public void setIdent(String ident) {
		this.ident = ident;
	}

	public String getMattext() {
		return mattext;
	}

	public void setMattext(String mattext) {
		this.mattext = mattext;
	}
}
