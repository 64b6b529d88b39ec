/*
 * Composes one tile from a list of drawables by splitting its bounds into one, two or four cells
 * and drawing each drawable into its own cell.
 */
package com.dratavex.photosearch.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Draws up to four drawables in its bounds: one whole, two side by side, three or four in
 * quarters.
 */
public class MultiDrawable extends Drawable {

    private final List<Drawable> drawables;

    public MultiDrawable(List<Drawable> drawables) {
        this.drawables = drawables;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // With bounds of 100×100 and three drawables, columns is 2 and rows is 2, so each cell is
        // 50×50 and the third drawable goes to left 0, top 50. An empty list draws nothing, and
        // entries after the fourth are ignored.
        int count = Math.min(4, drawables.size());
        int columns = count == 1 ? 1 : 2;
        int rows = count <= 2 ? 1 : 2;
        // Integer division drops odd pixels: bounds 101 wide with two columns give two cells 50
        // wide, leaving the last pixel column unpainted.
        int width = bounds.width() / columns;
        int height = bounds.height() / rows;
        for (int i = 0; i < count; i++) {
            int left = bounds.left + (i % columns) * width;
            int top = bounds.top + (i / columns) * height;
            Drawable drawable = drawables.get(i);
            drawable.setBounds(left, top, left + width, top + height);
            drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
