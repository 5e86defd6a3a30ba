/*
 * Stand-in for the support library's PagerTabStrip, which the served support-v4 r7 lacks. It is
 * r7's PagerTitleStrip, so that r7's ViewPager keeps it as its title decor, and draws an indicator
 * under the current title.
 */
package android.support.v4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class PagerTabStrip extends PagerTitleStrip {

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;

    public PagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** Sets the titles' text size, as TextView.setTextSize(unit, size) does. */
    public void a(int unit, int size) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(unit, size);
        }
    }

    /** PagerTitleStrip's children are the previous, current and next titles, in that order. */
    public void setNonPrimaryAlpha(float alpha) {
        getChildAt(0).setAlpha(alpha);
        getChildAt(2).setAlpha(alpha);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = getChildAt(1);
        canvas.drawRect(current.getLeft(), getHeight() - indicatorHeight, current.getRight(), getHeight(),
                indicatorPaint);
    }
}
