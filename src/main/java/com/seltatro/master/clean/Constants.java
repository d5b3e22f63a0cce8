/*
 * Holds string constants built once when the class loads, plus one shared cached thread pool.
 */
package com.seltatro.master.clean;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Constants {

	/**
	 * Each new String() is a distinct object, so these fields are equal by equals but not by ==.
	 */
	public static final String EMPTY_1 = new String();
	public static final String EMPTY_2 = new String();

	public static final String EMPTY_3 = new String();

	public static final String EMPTY_4 = new String();
	
	/**
	 * new String(byte[]) decodes with the platform default charset.
	 */
	public static final String PREFIX_2G = new String(new byte[] { 50, 71 });
	public static final String PREFIX_3G = new String(new byte[] { 51, 71 });
	public static final String PREFIX_4G = new String(new byte[] { 52, 71 });

	public static final String EMPTY_5 = new String();
	public static final String EMPTY_6 = new String();
	public static final String EMPTY_7 = new String();
	public static final String EMPTY_8 = new String();
	public static final String EMPTY_9 = new String();
	public static final String EMPTY_10 = new String();
	public static final String EMPTY_11 = new String();
	public static final String EMPTY_12 = new String();
	public static final String EMPTY_13 = new String();
	
	public static final String SLASH = new String(new byte[] { 47 });
	
	public static final String COLON = new String(new byte[] { 58 });
	
	public static final String BACKSLASH = new String(new byte[] { 92 });

	public static final String DOT = new String(new byte[] { 46 });
	
	/**
	 * Static fields initialize in textual order, so BACKSLASH and DOT must stay declared above
	 * this line; moved below it, each would still be null here and concatenate as the text null.
	 */
	public static final String BACKSLASH_DOT = BACKSLASH + DOT;

	public static final String UNDERSCORE = new String(new byte[] { 95 });
	
	public static final String PIPE = new String(new byte[]{124});

    public static final String PD = new String(new byte[]{112,100});
	
	public static final String EMPTY_23 = new String();
	public static final String EMPTY_22 = new String();

	/**
	 * One process-wide pool: it creates threads on demand, reuses idle ones, and is never shut
	 * down in this class.
	 */
	public static final ExecutorService executor = Executors
			.newCachedThreadPool();
	
	public static final String NEWLINE = new String(new byte[] { 10 });
	
	public static final String MC = new String(new byte[] { 109, 99 });
	
	public static final String PREFS_NAME = new String();
	
	public static final String EMPTY_14 = new String();
	
	public static final String KEY_SUFFIX = new String();
	
	public static final String EMPTY_15 = new String();
	
	public static final String LETTER_A = new String(new byte[] { 97 });
	
	public static final String LETTER_R = new String(
			new byte[] { 114 });
	
	public static final String EMPTY_16 = new String();
	
	public static final String EMPTY_19 = new String();
	
	public static final String EMPTY_17 = new String();
	
	public static final String EMPTY_18 = new String();
	
	public static final String EMPTY_20 = new String();
	
	public static final String EMPTY_21 = new String();

}
