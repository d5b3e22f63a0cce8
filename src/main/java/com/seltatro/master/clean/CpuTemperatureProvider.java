/*
 * Temperature provider that reads one line from a sysfs file on each call and converts the value
 * to Celsius.
 */
package com.seltatro.master.clean;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Reads the CPU temperature from the kernel's first thermal zone, which reports millidegrees on
 * most devices and whole degrees on some.
 */
public final class CpuTemperatureProvider implements TemperatureProvider {

    private static final String THERMAL_ZONE = "/sys/class/thermal/thermal_zone0/temp";

    /**
     * 0 when the file is absent or unreadable.
     */
    @Override
    public final float getTemperature() {
        try (BufferedReader reader = new BufferedReader(new FileReader(THERMAL_ZONE))) {
            float value = Float.parseFloat(reader.readLine().trim());
            // Values above 1000 are taken as millidegrees: 45000 becomes 45.0, while 45 stays 45.
            return value > 1000 ? value / 1000 : value;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final float toFahrenheit(int celsius) {
        // celsius * 9 is integer math before the float divide; e.g. 25 gives 225 / 5 + 32 = 77.
        return celsius * 9 / 5f + 32;
    }
}
