/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.galteto.topics.beans;

public class PatternDetailsBean {

}
