// Stand-in for Material's BottomSheetDialog: a plain Dialog.
package c.c.b.b.g;

import android.app.Dialog;
import android.content.Context;

public class d_2 extends Dialog {
    public d_2(Context context, int theme) {
        super(context, theme);
    }
}
