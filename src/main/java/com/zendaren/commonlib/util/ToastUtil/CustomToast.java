/*
 * Wraps a platform Toast whose view is inflated from the custom_toast layout, so text is set on
 * its toast_text TextView rather than on the Toast itself. The constructor builds that view once,
 * the setters configure duration, text and position, and makeText chains them all before show
 * displays the toast.
 */
package com.zendaren.commonlib.util.ToastUtil;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zendaren.commonlib.R;

public class CustomToast {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    Context context;

    TextView tvToastText;


    Toast toast;


    /**
     * Inflating with a null parent means the layout's root is handed to setView as-is, with no
     * parent layout params applied.
     */
    public CustomToast(Context context) {
        this.context = context;
        toast = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_toast, null);
        tvToastText = view.findViewById(R.id.toast_text);
        toast.setView(view);
    }

    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void setText(CharSequence text) {
        tvToastText.setText(text);
    }

    /**
     * Gravity is fixed at CENTER, so the offsets move the toast away from the screen centre; 0, 0
     * places it exactly in the middle.
     */
    public void setGravity(int xOffset, int yOffset) {
        toast.setGravity(Gravity.CENTER, xOffset, yOffset);
    }

    public static CustomToast makeText(Context context, CharSequence text,
                                       int duration, int xOffset, int yOffset) {
        CustomToast cToast = new CustomToast(context);
        cToast.setText(text);
        cToast.setDuration(duration);
        cToast.setGravity(xOffset, yOffset);
        return cToast;

    }

    public void show() {
        toast.show();
    }
}
