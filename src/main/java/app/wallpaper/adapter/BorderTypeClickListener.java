/*
 * Handles a tap on one border item. It reports the position to the adapter's listener every time,
 * but moves the highlight and rebinds only when the position changed.
 */
package app.wallpaper.adapter;

import android.view.View;

public class BorderTypeClickListener implements View.OnClickListener {
    public final int position;
    public final BorderTypeAdapter adapter;

    public BorderTypeClickListener(BorderTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        adapter.listener.onPositionSelected(position);
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
