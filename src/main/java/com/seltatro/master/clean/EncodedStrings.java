/*
 * Holds string constants that are built from byte arrays when the class loads. Each constant is
 * decoded with the platform default charset by the String constructor.
 */
package com.seltatro.master.clean;

/**
 * 以字节数组形式保存的字符串常量
 */
@SuppressWarnings("unused")
public final class EncodedStrings {

    /**
     * Every byte in these arrays is below 128, so each one maps to a single character under any
     * ASCII-compatible default charset. The resulting String is created once and shared by all
     * readers.
     */
    public static final String encodedText1 = new String(new byte[]{78, 111, 116, 32, 97, 108, 108, 
        111, 119, 101, 100, 33});
    public static final String encodedText2 = new String(new byte[]{77, 68, 53});

    public static final String encodedText3 = new String(new byte[]{100});

    public static final String encodedText4 = new String(new byte[]{100, 97, 95, 108});

    public static final String encodedText5 = new String(new byte[]{95, 100, 115, 111, 112});

    public static final String encodedText6 = new String(new byte[]{102});

    public static final String encodedText7 = new String(new byte[]{100, 97, 83, 116, 111});

    public static final String encodedText8 = new String(new byte[]{102, 68, 97, 116, 101});

    public static final String encodedText9 = new String(new byte[]{110});
}
