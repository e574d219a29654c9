/*
 * Holds a nullable Boolean flag and a String label for a feature option, read and written only
 * through plain getters and setters.
 */
package com.galteto.courses_features.beans;

public class FeatureOptionsPojo {
	private Boolean optionFlag;
	private String optionLabel;

	public Boolean getOptionFlag() {
		return optionFlag;
	}

	public void setOptionFlag(Boolean optionFlag) {
		this.optionFlag = optionFlag;
	}

	public String getOptionLabel() {
		return optionLabel;
	}

	public void setOptionLabel(String optionLabel) {
		this.optionLabel = optionLabel;
	}
}
