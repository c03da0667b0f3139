// Stand-in for Google Fit's Value: one field's value, read as int or float according to the field's format.
package com.google.android.gms.fitness.data;

public final class Value {
    private final int format;
    private final float value;

    Value(int format, float value) {
        this.format = format;
        this.value = value;
    }

    public int asInt() {
        if (format != Field.FORMAT_INT32) throw new IllegalStateException("Value is not in int format");
        return (int) value;
    }

    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) throw new IllegalStateException("Value is not in float format");
        return value;
    }
}
