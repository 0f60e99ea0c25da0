// Stand-in for the ColorPickerView library's ColorPickerDialog.Builder: a platform AlertDialog holding
// a ColorPickerView, with the title and buttons set in a.
package c.d.a;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

import com.skydoves.colorpickerview.ColorPickerView;

public class f {
    public AlertController.b_2 a = new AlertController.b_2();
    public ColorPickerView d;
    /** Alpha and brightness slide bars in the library; the picker's field already spans brightness. */
    public boolean e;
    public boolean f;
    private final Context context;
    private final int theme;

    public f(Context context, int theme) {
        this.context = context;
        this.theme = theme;
        d = new ColorPickerView(context, null);
    }

    public AlertDialog a() {
        return new AlertDialog.Builder(context, theme)
                .setTitle(a.d)
                .setPositiveButton(a.f, a.g)
                .setNegativeButton(a.h, a.i)
                .setView(d)
                .create();
    }
}
