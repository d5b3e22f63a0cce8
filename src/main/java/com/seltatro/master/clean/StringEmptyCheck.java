/*
 * Tells whether a string is null or has no characters.
 */
package com.seltatro.master.clean;

public final class StringEmptyCheck {
	 public static boolean isNullOrEmpty(String value)
	  {
	    // Only null and the empty string count. A whitespace-only value returns false.
	    return (value == null) || ("".equals(value));
	  }
}
