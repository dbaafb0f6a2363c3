package com.miravan;

/**
 * Empty marker class for data binding.
 */
public class DataBindingTriggerClass {
}
