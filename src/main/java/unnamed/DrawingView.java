/*
 * Collects finger strokes and paints them with one shared Paint: onTouchEvent builds currentStroke
 * from down to up and then moves it into strokes, and onDraw paints the finished strokes in order
 * with the live one on top. Tool, colour and width are copied into each stroke at touch-down, so
 * changing them later affects only new strokes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/** The full-screen drawing layer: strokes drawn with the chosen tool, colour and width. */
public final class DrawingView extends View {
    /**
     * Finished strokes in drawing order; the last one is the one undo removes.
     */
    public final ArrayList strokes = new ArrayList();
    public Object currentStroke;
    /** Told after every finished stroke, undo and clear. */
    public Completion onChanged;
    /**
     * Each Stroke.draw sets colour (alpha included) and width before drawing, so one stroke's
     * settings never carry over into the next.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Base width in pixels; the marker doubles it and the highlighter triples it.
     */
    public float strokeWidthPx = 4f;
    public int color = Color.parseColor("#FF3B30");
    public DrawingTool tool = DrawingTool.PEN;

    public DrawingView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public final void setOnChanged(Completion listener) {
        this.onChanged = listener;
    }

    public final float getStrokeWidthPx() {
        return strokeWidthPx;
    }

    public final void setStrokeWidthPx(float width) {
        this.strokeWidthPx = width;
    }

    public final int getColor() {
        return color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final DrawingTool getTool() {
        return tool;
    }

    public final void setTool(DrawingTool tool) {
        this.tool = tool;
    }

    /**
     * Does nothing on an empty list and only drops the last stroke, leaving the redraw and
     * onChanged to the caller.
     */
    public final void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Read before the switch, so MOVE and UP act on the stroke begun at DOWN; after a cancel
        // or without a DOWN they do nothing.
        Stroke stroke = (Stroke) currentStroke;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new Stroke(tool, color, strokeWidthPx, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) {
                    stroke.extend(x, y);
                }
                break;
            // UP adds the final point, files the stroke and returns early, since it has already
            // invalidated.
            case MotionEvent.ACTION_UP:
                if (stroke != null) {
                    stroke.extend(x, y);
                    strokes.add(stroke);
                    currentStroke = null;
                    invalidate();
                    if (onChanged != null) {
                        onChanged.run();
                    }
                }
                return true;
            // A cancel drops the unfinished stroke without calling onChanged.
            case MotionEvent.ACTION_CANCEL:
                currentStroke = null;
                break;
            // Other actions, such as a second finger going down, are consumed without a redraw.
            default:
                return true;
        }
        invalidate();
        return true;
    }

    /** Public so the recorder can draw the layer into a video-sized bitmap. */
    @Override
    public void onDraw(Canvas canvas) {
        for (Object stroke : strokes) {
            ((Stroke) stroke).draw(canvas, paint);
        }
        if (currentStroke != null) {
            ((Stroke) currentStroke).draw(canvas, paint);
        }
    }

    /** A freehand path, or a shape spanned by the first and the last point. */
    public static final class Stroke {
        public final DrawingTool tool;
        public final int color;
        public final float width;
        public final Path path = new Path();
        /**
         * The shape tools use the start and end points; the freehand tools use the path.
         */
        public final float startX;
        public final float startY;
        public float endX;
        public float endY;

        public Stroke(DrawingTool tool, int color, float width, float x, float y) {
            this.tool = tool;
            this.color = color;
            this.width = width;
            this.startX = this.endX = x;
            this.startY = this.endY = y;
            path.moveTo(x, y);
        }

        /**
         * Every point extends the path, while the end point keeps only the latest, which the shape
         * tools span to.
         */
        public void extend(float x, float y) {
            path.lineTo(x, y);
            endX = x;
            endY = y;
        }

        public void draw(Canvas canvas, Paint paint) {
            paint.setColor(color);
            paint.setStrokeWidth(width);
            switch (tool) {
                case MARKER:
                    paint.setStrokeWidth(width * 2);
                    canvas.drawPath(path, paint);
                    break;
                case HIGHLIGHTER:
                    paint.setStrokeWidth(width * 3);
                    // Highlighter alpha is two fifths of the colour's own, so an opaque 255
                    // becomes 102.
                    paint.setAlpha(Color.alpha(color) * 2 / 5);
                    canvas.drawPath(path, paint);
                    break;
                case LINE:
                    canvas.drawLine(startX, startY, endX, endY, paint);
                    break;
                case ARROW:
                    canvas.drawLine(startX, startY, endX, endY, paint);
                    double angle = Math.atan2(endY - startY, endX - startX);
                    // Head length is four times the width, at least 24 px: width 4 gives 16, so 24
                    // is used, while width 10 gives 40.
                    float head = Math.max(width * 4, 24f);
                    for (int side = -1; side <= 1; side += 2) {
                        // Each barb points back along the line, turned 30 degrees to one side: the
                        // angle plus 180 degrees, then plus or minus 30.
                        double a = angle + Math.PI - side * Math.PI / 6;
                        canvas.drawLine(endX, endY, endX + (float) (head * Math.cos(a)), endY + (float) (head * Math.sin(a)), paint);
                    }
                    break;
                case RECT:
                    // Min and max order the corners, so dragging up or to the left still gives a
                    // valid rect.
                    canvas.drawRect(new RectF(Math.min(startX, endX), Math.min(startY, endY), Math.max(startX, endX), Math.max(startY, endY)), paint);
                    break;
                case OVAL:
                    canvas.drawOval(new RectF(Math.min(startX, endX), Math.min(startY, endY), Math.max(startX, endX), Math.max(startY, endY)), paint);
                    break;
                // PEN, and any tool without a case, draws the path at the base width.
                default:
                    canvas.drawPath(path, paint);
                    break;
            }
        }
    }
}
