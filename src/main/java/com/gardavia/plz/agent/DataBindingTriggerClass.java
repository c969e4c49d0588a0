/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.gardavia.plz.agent;

public class DataBindingTriggerClass {
}
