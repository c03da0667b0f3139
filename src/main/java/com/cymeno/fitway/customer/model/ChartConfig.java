package com.cymeno.fitway.customer.model;

/**
 * Range and unit of a number picker or of a bar chart's vertical axis. The pickers read the fifth
 * argument as the current value and the sixth as the step factor; the charts read the same two as
 * the label divisor and the grid step.
 */
public class ChartConfig {

    public final int minValue;
    public final int maxValue;
    public final String name;
    public final String unit;
    public final String unitLabel;
    public final int value;
    public final int currentValue;
    public final int divisor;
    public final int scale;
    public final int factor;
    public final int gridStep;

    public ChartConfig(int minValue, int maxValue, String name, String unit, int value, int scale) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.name = name;
        this.unit = unit;
        this.unitLabel = unit;
        this.value = value;
        this.currentValue = value;
        this.divisor = value;
        this.scale = scale;
        this.factor = scale;
        this.gridStep = scale;
    }
}
