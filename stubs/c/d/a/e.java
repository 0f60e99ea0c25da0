// Stand-in for the ColorPickerView library's positive-button listener of its dialog builder: hands the
// picked colour to the envelope listener.
package c.d.a;

import android.content.DialogInterface;

import c.d.a.m.a_2;

public class e implements DialogInterface.OnClickListener {
    private final f builder;
    private final a_2 listener;

    public e(f builder, a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.a(new b_2(builder.d.getColor()), true);
    }
}
