/*
 * Source of a temperature reading plus a Celsius to Fahrenheit conversion.
 */
package com.seltatro.master.clean;

/**
 * Reads a temperature in degrees Celsius.
 */
public interface TemperatureProvider {

    /** 0 or below when no reading is available. */
    float getTemperature();

    float toFahrenheit(int celsius);
}
