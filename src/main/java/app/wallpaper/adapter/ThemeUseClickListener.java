/*
 * Forwards the position of a use tap to the adapter's listener. Unlike the border listener, it
 * leaves selectedPosition alone, so the in-use mark changes only through setSelectedPosition.
 */
package app.wallpaper.adapter;

import android.view.View;

public class ThemeUseClickListener implements View.OnClickListener {
    public final int position;
    public final ThemeAdapter adapter;

    public ThemeUseClickListener(ThemeAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }



    @Override
    public void onClick(View view) {
        adapter.listener.onPositionSelected(position);
    }


}
