/*
 * Takes the text after the first underscore of a system property read through
 * RomDetector.getSystemProperty and parses it as a double.
 */
package com.seltatro.master.clean.overlay;

/**
 * Reads the EMUI version of a Huawei phone ("EmotionUI_3.1" gives 3.1).
 */
final class EmuiVersion {

    /**
     * 0 when the phone has no EMUI version.
     */
    static double getVersion() {
        String name = RomDetector.getSystemProperty("ro.build.version.emui");
        // With no underscore, indexOf gives -1, so the whole string is parsed; an empty property
        // fails to parse and gives 0.
        int start = name.indexOf('_');
        try {
            return Double.parseDouble(name.substring(start + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
