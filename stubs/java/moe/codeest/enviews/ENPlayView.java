/*
 * Stand-in for ENViews' play/pause button (the library is served by no registry), a plain view
 * here that is selected while it shows "playing".
 */
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The length of the switch animation, which this plain view does not draw. */
    public void setDuration(int duration) {
    }

    public void play() {
        setSelected(true);
    }

    public void pause() {
        setSelected(false);
    }
}
