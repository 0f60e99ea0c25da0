/*
 * Callback that receives the index of a chosen list position.
 */
package app.theme;

/**
 * Listener interface
 */
public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
