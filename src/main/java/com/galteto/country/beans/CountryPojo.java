/*
 * Wraps a single country string, which stays null until the setter runs.
 */
package com.galteto.country.beans;

public class CountryPojo {

	private String country;

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
