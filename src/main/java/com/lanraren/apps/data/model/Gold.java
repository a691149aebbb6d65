/*
 * Holds two float values, value and bulan, set in the constructor and changed through plain
 * setters, with no JSON annotations.
 */
package com.lanraren.apps.data.model;

public class Gold {

    private float value;
    private float bulan;

    public Gold(float value, float bulan) {
        this.value = value;
        this.bulan = bulan;
    }

    public float getBulan() {
        return bulan;
    }

    public float getValue() {
        return value;
    }

    public void setBulan(float bulan) {
        this.bulan = bulan;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
