/*
 * Empty bean bound from the country-list request; it has no fields to fill.
 */
package com.galteto.country.beans;

public class RequestBeanCountry {

}
