// Stand-in for the third-party library com.amnix:materiallockview (MaterialLockView), which no
// registry serves. It holds only what SwipeLockScreen and ChangeSwipeLockScreenPassword use.
package com.amnix.materiallockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern lock. Cells are numbered 1 to 9 row by row; a drawn pattern is reported as the
 * string of its cell numbers in order, e.g. "1235".
 */
public class MaterialLockView extends View {
    private static final int SIZE = 3;
    private static final int COLOR_DOT = Color.rgb(158, 158, 158);
    private static final int COLOR_CORRECT = Color.rgb(33, 150, 243);
    private static final int COLOR_WRONG = Color.rgb(244, 67, 54);

    public enum DisplayMode {
        Correct, Wrong
    }

    public static class Cell {
        private final int row;
        private final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /**
     * Subclasses override what they need.
     */
    public static abstract class OnPatternListener {
        public void onPatternDetected(List<Cell> pattern, String SimplePattern) {
        }
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] used = new boolean[SIZE][SIZE];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode displayMode = DisplayMode.Correct;
    private OnPatternListener onPatternListener;
    private boolean inProgress;
    private float touchX, touchY;

    public MaterialLockView(Context context) {
        this(context, null);
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                used[r][c] = false;
            }
        }
        inProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (280 * getResources().getDisplayMetrics().density);
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? def : MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? def : MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    private int lineColor() {
        return displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = Math.min(cellWidth(), cellHeight());
        if (cell <= 0) {
            return;
        }
        // lines between the chosen cells, then to the finger while drawing
        linePaint.setColor(lineColor());
        linePaint.setStrokeWidth(cell / 12f);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
        }
        if (inProgress && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
        }
        // dots
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                dotPaint.setColor(used[r][c] ? lineColor() : COLOR_DOT);
                canvas.drawCircle(centerX(c), centerY(r), used[r][c] ? cell / 7f : cell / 10f, dotPaint);
            }
        }
    }

    /**
     * The cell whose dot is near (x, y), or null.
     */
    private Cell hitCell(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) * 0.4f;
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                float dx = x - centerX(c), dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) {
                    return new Cell(r, c);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (used[cell.row][cell.column]) {
            return;
        }
        // A straight jump over an unused cell (e.g. 1 to 3) takes the middle cell too.
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row, dc = cell.column - last.column;
            if (dr % 2 == 0 && dc % 2 == 0) {
                int mr = last.row + dr / 2, mc = last.column + dc / 2;
                if (!used[mr][mc]) {
                    used[mr][mc] = true;
                    pattern.add(new Cell(mr, mc));
                }
            }
        }
        used[cell.row][cell.column] = true;
        pattern.add(cell);
    }

    private void track(float x, float y) {
        Cell cell = hitCell(x, y);
        if (cell != null) {
            addCell(cell);
        }
        touchX = x;
        touchY = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                displayMode = DisplayMode.Correct;
                inProgress = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                track(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!inProgress) {
                    return true;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    track(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                track(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!inProgress) {
                    return true;
                }
                track(event.getX(), event.getY());
                inProgress = false;
                invalidate();
                if (!pattern.isEmpty()) {
                    // a copy, as the listener may clear the pattern
                    List<Cell> detected = new ArrayList<>(pattern);
                    StringBuilder simplePattern = new StringBuilder();
                    for (Cell cell : detected) {
                        simplePattern.append(cell.row * SIZE + cell.column + 1);
                    }
                    if (onPatternListener != null) {
                        onPatternListener.onPatternDetected(detected, simplePattern.toString());
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
