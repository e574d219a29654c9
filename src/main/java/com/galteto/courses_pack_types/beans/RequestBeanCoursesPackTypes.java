/*
 * Declares no members, so every instance is empty and carries no data.
 */
package com.galteto.courses_pack_types.beans;

public class RequestBeanCoursesPackTypes {

}
