/*
 * Declares an empty class with no fields or methods.
 */
package com.galteto.aapp.scheduler;

public class Scheduler {

}
