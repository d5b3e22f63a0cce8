/*
 * Five integer scan type codes, 1 to 5, also kept in a private array in that order.
 */
package com.seltatro.master.clean;

public final class ScanTypes {

	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;

	private static final int[] allTypes = new int[] { TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5 };

	protected ScanTypes() {
	}

}
