/*
 * Builds a full-screen cover showing one centred white word on a dark solid background; showSplash
 * and dismissSplash simply call Dialog's show and dismiss.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The cover over the game while it loads: shown by MainActivity.onCreate, taken away by the script
 * through JSBridge.hideSplashNew. A plain placeholder: a word on a solid colour.
 */
public class SplashDialog extends Dialog {

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView cover = new TextView(context);
        cover.setText("Loading");
        cover.setTextColor(Color.WHITE);
        cover.setTextSize(24);
        cover.setGravity(Gravity.CENTER);
        cover.setBackgroundColor(Color.parseColor("#37474F"));
        setContentView(cover);
        // The dialog is not cancelable, so the back key can't remove the cover; it stays until
        // code dismisses it.
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }
}
