/*
 * Stand-in for BasePopup 2.x (served by no registry; the served 3.x is androidx-based and has no
 * onCreateContentView): a plain PopupWindow, full width, whose content view the subclass creates
 * in onCreateContentView during construction. showPopupWindow shows it at the popup gravity over
 * the activity's window and runs onCreateShowAnimation's animation on the content; dismiss closes
 * it at once (onCreateDismissAnimation is not run) and tells the OnDismissListener.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    private final Context mContext;
    private int mGravity = Gravity.CENTER;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(onCreateContentView());
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) getContentView().findViewById(id);
    }

    public void setPopupGravity(int gravity) {
        mGravity = gravity;
    }

    public void showPopupWindow() {
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), mGravity, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            getContentView().startAnimation(animation);
        }
    }

    /** A move by the given fractions of the content's own height. */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }
}
