/*
 * Paints a border strip inside each side of the shape, either as solid filled rectangles or, when
 * both dash lengths given to the constructor are positive, as dashed lines stroked along each
 * edge. The RectF holds four side widths rather than coordinates, and all four being zero leaves
 * the shape drawing nothing. Whether dashes are used is settled only in the constructor, so
 * setBorder changes the widths but never the style. In dashed mode one Path is reset and redrawn
 * for each side.
 */
package com.gardavia.plz.agent.ui.view.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class BorderShape extends Shape {
    private RectF mBorder = null;
    private DashPathEffect mPathEffect = null;
    private Path mPath = null;

    public BorderShape(RectF border, float dashDraw, float dashLine) {
        if (border.left != 0 || border.top != 0 || border.right != 0 || border.bottom != 0) {
            // Keeps the caller's RectF itself, so later edits to it change what is drawn;
            // setBorder keeps a copy instead.
            this.mBorder = border;
            if (dashDraw > 0 && dashLine > 0) {
                mPathEffect = new DashPathEffect(new float[]{dashDraw, dashLine}, 0);
                mPath = new Path();
            }
        }
    }

    public BorderShape(RectF border) {
        this(border, 0, 0);
    }

    public void setBorder(RectF border) {
        if (border.left == 0 && border.top == 0 && border.right == 0 && border.bottom == 0) {
            this.mBorder = null;
        } else {
            this.mBorder = new RectF(border);
        }
    }

    /**
     * Copies the widths into the given rect only when a border is set, so with no border the rect
     * comes back untouched.
     */
    public RectF getBorder(RectF rect) {
        if (mBorder != null && rect != null) {
            rect.set(mBorder);
        }
        return rect;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (mBorder == null) {
            return;
        }
        // The edges come from the shape's size as last given to it, not from the canvas bounds.
        float right = getWidth();
        float bottom = getHeight();
        if (mPathEffect == null) {
            if (mBorder.left > 0) {
                // Each strip lies inside the shape, e.g. left 4 on a width of 100 fills x 0 to 4.
                canvas.drawRect(0, 0, mBorder.left, bottom, paint);
            }
            if (mBorder.top > 0) {
                canvas.drawRect(0, 0, right, mBorder.top, paint);
            }
            if (mBorder.right > 0) {
                canvas.drawRect(right - mBorder.right, 0, right, bottom, paint);
            }
            if (mBorder.bottom > 0) {
                canvas.drawRect(0, bottom - mBorder.bottom, right, bottom, paint);
            }
        } else {
            // This changes the caller's Paint to stroke style with the dash effect, and skips the
            // calls when that effect is already set.
            if (paint.getPathEffect() != mPathEffect) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(mPathEffect);
            }
            if (mBorder.left > 0) {
                paint.setStrokeWidth(mBorder.left);
                // A stroke is centred on its line, so the line sits at half the width: left 4
                // draws at x 2 and covers x 0 to 4.
                initPath(mBorder.left / 2, 0, mBorder.left / 2, bottom);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.top > 0) {
                paint.setStrokeWidth(mBorder.top);
                initPath(0, mBorder.top / 2, right, mBorder.top / 2);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.right > 0) {
                paint.setStrokeWidth(mBorder.right);
                initPath(right - (mBorder.right / 2), 0, right - (mBorder.right / 2), bottom);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.bottom > 0) {
                paint.setStrokeWidth(mBorder.bottom);
                initPath(0, bottom - (mBorder.bottom / 2), right, bottom - (mBorder.bottom / 2));
                canvas.drawPath(mPath, paint);
            }
        }
    }

    /**
     * Reset keeps only one segment per side; mPath exists only in dashed mode, which is the only
     * mode that calls this.
     */
    private void initPath(float x1, float y1, float x2, float y2) {
        mPath.reset();
        mPath.moveTo(x1, y1);
        mPath.lineTo(x2, y2);
    }
}
