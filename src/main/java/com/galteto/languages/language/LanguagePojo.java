/*
 * Plain holder pairing a language id with its name; both may be null, and nothing checks that they
 * match.
 */
package com.galteto.languages.language;

public class LanguagePojo {

	private Integer languageId;
	private String languageName;

	public Integer getLanguageId() {
		return languageId;
	}

	public void setLanguageId(Integer languageId) {
		this.languageId = languageId;
	}

	public String getLanguageName() {
		return languageName;
	}

	public void setLanguageName(String languageName) {
		this.languageName = languageName;
	}
}
