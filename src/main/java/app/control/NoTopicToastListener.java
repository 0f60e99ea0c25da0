package app.control;

import android.annotation.SuppressLint;
import android.widget.CompoundButton;
import android.widget.Toast;

/**
 * Listener toast "No topic selected"
 */
public class NoTopicToastListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Fragment whose getContext() supplies the context for the toast.
     */
    public final ThemeFragment fragment;

    public NoTopicToastListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only turning the switch on shows the toast; unchecking it is silent.
        if (isChecked) {
            Toast.makeText(fragment.getContext(), "No topic selected", Toast.LENGTH_SHORT).show();
        }
    }
}
