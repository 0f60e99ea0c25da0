// Stand-in for the ColorPickerView library's ColorEnvelope: a colour and its hex digits.
package com.skydoves.colorpickerview;

public class ColorEnvelope {
    private final int color;
    private final String hexCode;

    public ColorEnvelope(int color) {
        this.color = color;
        hexCode = String.format("%08X", color);
    }

    public int getColor() {
        return color;
    }

    /** Eight hex digits AARRGGBB, without "#". */
    public String getHexCode() {
        return hexCode;
    }
}
