// Stand-in for the ColorPickerView library's ColorEnvelope: a colour and its hex digits.
package c.d.a;

public class b_2 {
    /** The colour. */
    public int a;
    /** Eight hex digits AARRGGBB, without "#". */
    public String b;

    public b_2(int color) {
        a = color;
        b = String.format("%08X", color);
    }
}
