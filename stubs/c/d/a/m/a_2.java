// Stand-in for the ColorPickerView library's ColorEnvelopeListener.
package c.d.a.m;

import c.d.a.b_2;

public interface a_2 {
    void a(b_2 envelope, boolean fromUser);
}
