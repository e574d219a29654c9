/*
 * Declares an empty public class with no fields or methods.
 */
package com.galteto.students_testdetail.beans;

public class BeanMetaData {

}
