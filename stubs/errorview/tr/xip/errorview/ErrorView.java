/*
 * Stand-in for tr.xip.errorview.ErrorView (the ErrorView library), which no registry here serves.
 * A plain view with a message (the layout's android:text) and a retry button; only the members that
 * the app calls. See README.md.
 */
package tr.xip.errorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ErrorView extends LinearLayout {

    public interface RetryListener {
        void onRetry();
    }

    private final Button retryButton;

    private RetryListener retryListener;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        TextView message = new TextView(context);
        message.setText(a.getText(0));
        a.recycle();
        addView(message);

        retryButton = new Button(context);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        addView(retryButton);
    }

    public void setRetryText(int resId) {
        retryButton.setText(resId);
    }

    public void setRetryListener(RetryListener listener) {
        retryListener = listener;
    }
}
