/*
 * Stand-in for ENViews' loading view (the library is served by no registry), a plain view here:
 * its state is 0 until start() and 1 after.
 */
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {

    private int mCurrentState;

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void start() {
        mCurrentState = 1;
    }
}
