package com.mobilehotdog.hotdogbundled.core;

/**
 * Stand-in for the maker's SDK base class of key generators, which can't be had. The game calls
 * none of its members; KeyGenerator only extends it.
 */
public abstract class BaseKeyGenerator {
}
