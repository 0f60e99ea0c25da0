// Stand-in for the ColorPickerView library's ColorPickerDialog: its Builder is a platform AlertDialog
// builder holding a ColorPickerView, whose positive button hands the picked colour to a
// ColorEnvelopeListener.
package com.skydoves.colorpickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public class ColorPickerDialog {
    public static class Builder extends AlertDialog.Builder {
        private final ColorPickerView colorPickerView;

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
            colorPickerView = new ColorPickerView(context, null);
            setView(colorPickerView);
        }

        public ColorPickerView getColorPickerView() {
            return colorPickerView;
        }

        public Builder setPreferenceName(String preferenceName) {
            colorPickerView.setPreferenceName(preferenceName);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, final ColorEnvelopeListener listener) {
            super.setPositiveButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onColorSelected(new ColorEnvelope(colorPickerView.getColor()), true);
                }
            });
            return this;
        }

        /** The library's alpha slide bar; the picker here has none, so this changes nothing. */
        public Builder attachAlphaSlideBar(boolean attach) {
            return this;
        }

        /** The library's brightness slide bar; the picker's field already spans brightness. */
        public Builder attachBrightnessSlideBar(boolean attach) {
            return this;
        }
    }
}
