/*
 * Plain mutable holder of a circle's centre x and y and its radius, with no checks on the values;
 * callers set and read them freely.
 */
package com.seltatro.master.clean;

/**
 * One circle of the scanning screen's bubble view.
 */
public class Bubble {

    private float x;

    private float y;

    private float radius;

    public final float getX() {
        return x;
    }

    public final void setX(float x) {
        this.x = x;
    }

    public final float getY() {
        return y;
    }

    public final void setY(float y) {
        this.y = y;
    }

    public final float getRadius() {
        return radius;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }
}
