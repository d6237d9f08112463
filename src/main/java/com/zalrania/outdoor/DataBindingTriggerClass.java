package com.zalrania.outdoor;

/**
 * This class does nothing except exists to trigger Android Data Binding.
 */
public class DataBindingTriggerClass {

}
