/*
 * Shows a vertical list of strings with one centred, selected row, lets the user drag it, and
 * snaps it back when the finger lifts. Touch moves change scrollOffset. Once the offset passes
 * half a row spacing, the selection shifts by one (or, in loop mode, the list rotates) and the
 * offset is carried over. On release, a Timer task posts a message every 10 ms to a Handler, which
 * pulls the offset toward zero and, on reaching it, reports the selection to the OnSelectListener.
 * onDraw places and fades each row from the offset and selectPosition, and draws nothing until
 * onMeasure has run.
 */
package com.jaldeto.hire.ui.customView.datePick;

import resource.ResourceUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jaldeto.hire.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/***
 *
 * 日期选择有叠加的效果
 */
public class DatePickerView extends View {
    private Context context;
    private boolean showLines = true;
    private OnSelectListener onSelectListener;
    private Paint selectedPaint;
    private Paint secondPaint;
    private Paint linePaint;
    private float scrollOffset = 0.0F; // item Y轴滚动偏移量
    private boolean isMeasured = false; // 是否已经测量过了
    private boolean canScroll = true;
    /**
     * When true, drags and setSelected rotate data so the selection stays at one index; when
     * false, drags move selectPosition and stop at index 0 and at the last index.
     */
    private boolean isLoop = false;
    private int viewHeight; // 控件高
    private int viewWidth; // 控件宽
    private float itemHeight = 50F; // 每个项的高度，
    private float maxAlpha = 255F; // 透明度最大值，255
    private float minAlpha = 120F; // 透明度最小值，120
    private float lastTouchY; // 上一次触摸点的y
    /**
     * Created in init and again on reattach; onDetachedFromWindow cancels and nulls it, and a
     * cancelled Timer cannot schedule new tasks.
     */
    private Timer timer;
    private DatePickerView.HandlerTimerTask scrollTask; // 滑动的定时器Task
    private Handler scrollHandler;
    /**
     * The list passed to setData is kept, not copied, so loop-mode rotation reorders the caller's
     * list.
     */
    private List<String> data;
    private int selectPosition; // 当前选中的index
    private float touchSlop = 50.0F;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Handles one snap step per timer tick; the no-argument Handler is bound to the looper of
        // the thread that builds the view, so offset changes and invalidate run there rather than
        // on the Timer thread.
        this.scrollHandler = new Handler() {
            public void handleMessage(Message msg) {
                // Each tick moves the offset 10 px toward zero, and below 10 px it snaps. Example:
                // 35 goes to 25, 15, 5, then 0, and the task stops.
                if (Math.abs(DatePickerView.this.scrollOffset) < 10.0F) {
                    DatePickerView.this.scrollOffset = 0.0F;
                    if (DatePickerView.this.scrollTask != null) {
                        DatePickerView.this.scrollTask.cancel();
                        DatePickerView.this.scrollTask = null;
                        // The listener hears of a selection only here, at the end of a snap, so a
                        // release with no offset left reports nothing.
                        DatePickerView.this.notifySelected();
                    }
                } else {
                    DatePickerView.this.scrollOffset = DatePickerView.this.scrollOffset - DatePickerView.this.scrollOffset / Math.abs(DatePickerView.this.scrollOffset) * 10.0F;
                }

                DatePickerView.this.invalidate();
            }
        };

        this.context = context;
        this.init();
    }

    /**
     * 按下事件
     * @param m
     */
    private void onActionDown(MotionEvent m) {
        // Stops a running snap so the drag continues from the current offset instead of competing
        // with the animation.
        if (this.scrollTask != null) {
            this.scrollTask.cancel();
            this.scrollTask = null;
        }

        this.lastTouchY = m.getY();
    }


    /**
     * 开始滑动
     */
    private void startFling() {
        // An offset this close to zero needs no animation; it is cleared and no selection is
        // reported.
        if (Math.abs(this.scrollOffset) < 1.0E-4D) {
            this.scrollOffset = 0.0F;
        } else {
            if (this.scrollTask != null) {
                this.scrollTask.cancel();
                this.scrollTask = null;
            }

            this.scrollTask = new DatePickerView.HandlerTimerTask(this.scrollHandler);
            // Starts at once and repeats every 10 ms on the Timer thread until the handler cancels
            // the task.
            this.timer.schedule(this.scrollTask, 0L, 10L);
        }
    }

    /**
     *
     * 绘制选中的项目
     * @param canvas
     */
    private void drawSelectedItem(Canvas canvas) {
        // Alpha falls with the square of the offset and reaches the minimum a quarter of the view
        // height from centre; at offset 0 calcAlpha gives 1, so the row is drawn at 255.
        float selectAlpha = calcAlpha((float) viewHeight / 4.0F, this.scrollOffset);
        selectedPaint.setTextSize(spToPx(this.context, 16f));
        selectedPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * selectAlpha));
        float itemXPosition = viewWidth / 2F;
        float itemYPosition = (float) ((double) viewHeight / 2.0D + (double) this.scrollOffset);
        Paint.FontMetricsInt selectFmi = this.selectedPaint.getFontMetricsInt();
        // FontMetrics top is negative and bottom positive, so subtracting their mean puts the
        // middle of the glyphs on itemYPosition.
        float baseline = (float) ((double) itemYPosition - (selectFmi.bottom / 2.0D + selectFmi.top / 2.0D));
        canvas.drawText(data.get(selectPosition), itemXPosition, baseline, this.selectedPaint);
        drawDividers(canvas);
        int top = 1;

        int bottom;
        // Rows above run from selectPosition-1 down to 0, and rows below run from selectPosition+1
        // to the end. Every row is drawn, visible or not, and rows beyond the fade range keep
        // minAlpha.
        for (bottom = 1; selectPosition - top >= 0; ++top) {
            drawItem(canvas, top, -1);
        }

        while (selectPosition + bottom < data.size()) {
            drawItem(canvas, bottom, 1);
            ++bottom;
        }

    }

    /**
     * 绘制分割线
     * @param canvas
     */
    private void drawDividers(Canvas canvas) {
        int leftAndTop = 0;
        if (showLines) {
            // The four lines sit at fixed 40, 80, 120 and 160 dp from the top, inset by the
            // horizontal padding; they follow neither the view height nor scrollOffset.
            canvas.drawLine((float) (leftAndTop + getPaddingLeft()), dpToPx(this.context,40f), (float) (this.viewWidth - getPaddingRight() + leftAndTop), dpToPx(this.context,40f), linePaint);
            canvas.drawLine((float) (leftAndTop + getPaddingLeft()), dpToPx(this.context,80f), (float) (this.viewWidth - getPaddingRight() + leftAndTop), dpToPx(this.context,80f), linePaint);
            canvas.drawLine((float) (leftAndTop + getPaddingLeft()), dpToPx(this.context,120f), (float) (this.viewWidth - getPaddingRight() + leftAndTop), dpToPx(this.context,120f), linePaint);
            canvas.drawLine((float) (leftAndTop + getPaddingLeft()), dpToPx(this.context,160f), (float) (this.viewWidth - getPaddingRight() + leftAndTop), dpToPx(this.context,160f), linePaint);
        }

    }

    /**
     * 根据item位置绘制选中项上方或下方的项目
     *
     * @param canvas
     * @param position
     * @param direction
     */
    private void drawItem(Canvas canvas, int position, int direction) {
        float itemXPosition = viewWidth / 2f;
        // Row spacing is 2.5 × the 16 sp text size in px, e.g. 80 px for 32 px text. Drag steps in
        // onTouchEvent use the same spacing.
        float itemYPosition = (float) (spToPx(this.context, 16f) * 2.5 * position);
        itemYPosition += this.scrollOffset * direction;
        float alpha = calcAlpha((float) this.viewHeight / 4.0F, itemYPosition);
        this.secondPaint.setTextSize(spToPx(this.context, 16f));
        this.secondPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * alpha));
        // 让文字在垂直和水平方向上都居中绘制
        itemYPosition = (float) ((double) viewHeight / 2.0D + (double) (itemYPosition * (float) direction));
        Paint.FontMetricsInt itemFmi = this.secondPaint.getFontMetricsInt();
        float baseline = (float) ((double) itemYPosition - (itemFmi.bottom / 2.0D + itemFmi.top / 2.0D));
        canvas.drawText(data.get(selectPosition + direction * position), itemXPosition, baseline, this.secondPaint);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     * @param context
     * @param spValue
     * @return
     */
    private int spToPx(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 16 sp at scaledDensity 1.3
        // gives 21.3, cast to 21.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * dp转px
     *
     * @param context
     * @param dpVal
     * @return
     */
    private int dpToPx(Context context, float dpVal) {
        // Same rounding for dp: 40 dp at density 1.5 gives 60.5, cast to 60.
        return (int) ((float) ((int) ((float) dpVal * context.getResources().getDisplayMetrics().density + 0.5F)));
    }


    private void init() {
        this.timer = new Timer();
        // Three placeholder rows let onDraw call data.get(selectPosition) with the default
        // position 0 before setData is called.
        data = new ArrayList();
        data.add("0");
        data.add("0");
        data.add("0");
        selectedPaint = new Paint(1);
        this.selectedPaint.setStyle(Paint.Style.FILL);
        this.selectedPaint.setTextAlign(Paint.Align.CENTER);
        this.selectedPaint.setColor(ResourceUtils.getColor(context, R.color.text_color));
        secondPaint = new Paint(1);
        this.secondPaint.setStyle(Paint.Style.FILL);
        this.secondPaint.setTextAlign(Paint.Align.CENTER);
        this.secondPaint.setColor(ResourceUtils.getColor(context, R.color.second_text_color));
        this.linePaint = new Paint();
        this.linePaint.setColor(ResourceUtils.getColor(context, R.color.line_color));
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(1.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // viewWidth and viewHeight stay 0 until onMeasure runs, so drawing is skipped until then.
        if (this.isMeasured) {
            drawSelectedItem(canvas);
        }
    }

    /**
     * 第一个移动到最后
     */
    private void moveFirstToEnd() {
        if (isLoop) {
            String first = data.get(0);
            data.remove(0);
            data.add(first);
        }
    }

    /**
     * 最后一个移动到第一个
     */
    private void moveLastToFirst() {
        if (isLoop) {
            String last = data.get(data.size() - 1);
            data.remove(data.size() - 1);
            data.add(0, last);
        }
    }

    /**
     * 计算透明度
     *
     * @param madZero
     * @param itemHeight
     * @return
     */
    private float calcAlpha(float madZero, float itemHeight) {
        // alpha = 1 - (distance / madZero)^2, floored at 0. Example: view height 400 gives madZero
        // 100, and a row 80 px from centre gets 1-0.64=0.36, painted at 120+135*0.36, about 168.
        float alpha = (float) (1.0D - Math.pow((double) (itemHeight / madZero), 2.0D));
        return alpha < 0.0F ? 0.0F : alpha;
    }

    /**
     * 通知选中
     */
    private void notifySelected() {
        if (this.onSelectListener != null) {
            onSelectListener.onSelect(selectPosition, data.get(selectPosition));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer is null only after a detach, so a fresh one is made and any snap left
        // unfinished by the detach is restarted.
        if (this.timer == null) {
            this.timer = new Timer();
            if (this.scrollOffset != 0.0F) {
                this.startFling();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.scrollTask != null) {
            this.scrollTask.cancel();
            this.scrollTask = null;
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        super.onDetachedFromWindow();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewHeight = this.getMeasuredHeight();
        this.viewWidth = this.getMeasuredWidth();
        this.isMeasured = true;
        this.invalidate();
    }

    /**
     * Returning true for every action keeps the MOVE and UP events coming after DOWN.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE: // 滑动
                // 求出手指移动的距离
                this.scrollOffset += event.getY() - this.lastTouchY;

                // 向下拖动超过半个条目
                if (this.scrollOffset > spToPx(this.context, 16f) * 2.5F / 2.0F) {
                    // 非循环时已经选中第一个条目，不能再往下拖动了
                    if (!isLoop && selectPosition == 0) {
                        this.lastTouchY = event.getY();
                        this.invalidate();
                        return true;
                    }
                    // 让选中-1
                    if (!isLoop) {
                        selectPosition--;
                    }
                    // 最后一个移动到第一个
                    moveLastToFirst();
                    // Subtracting one whole step keeps the drawing continuous. With 32 px text
                    // the step is 80, so an offset of 50 becomes -30 on the new selection.
                    this.scrollOffset -= spToPx(this.context, 16f) * 2.5F;
                } else if (this.scrollOffset < -spToPx(this.context, 16f) * 2.5F / 2.0F) {
                    // 向上拖动超过半个条目
                    // 已经选中最后一个条目，不能再往上拖动了
                    if (selectPosition == data.size() - 1) {
                        this.lastTouchY = event.getY();
                        this.invalidate();
                        return true;
                    }

                    // 让选中+1
                    if (!isLoop) {
                        selectPosition++;
                    }

                    // 第一个移动到最后一个
                    moveFirstToEnd();
                    this.scrollOffset += spToPx(this.context, 16f) * 2.5F;
                }
                // Resetting the reference point makes the next MOVE add only its own delta.
                lastTouchY = event.getY();
                this.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Release starts the snap back toward the nearest row.
                this.startFling();
                break;
            default:
                break;
        }

        return true;
    }

    public void setDataAndLines(List<String> data, boolean showLines) {
        this.data = data;
        // The initial selection is a quarter of the way into the list: 12 entries select index 3,
        // and fewer than 4 select index 0.
        this.selectPosition = data.size() / 4;
        this.showLines = showLines;
        this.invalidate();
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(List<String> data) {
        this.data = data;
        selectPosition = data.size() / 4;
        this.invalidate();
    }

    /**
     * 设置选中项，循环时将选中项移动到中间的位置
     *
     * @param position
     */
    public void setSelected(int position) {
        selectPosition = position;
        if (isLoop) {
            // Loop mode rotates until the selection sits at size/2. Example: 12 entries and
            // position 9 give distance -3, and three first-to-end moves bring the same item to
            // index 6.
            int distance = data.size() / 2 - selectPosition;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    moveFirstToEnd();
                    selectPosition--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    moveLastToFirst();
                    selectPosition++;
                }
            }
        }

        this.invalidate();
    }

    public void setSelected(String mSelectItem) {
        for (int i = 0; i < data.size(); i++) {
            // Only the first equal entry is selected; if none matches, the selection and the list
            // stay as they are.
            if (data.get(i).equals(mSelectItem)) {
                setSelected(i);
                break;
            }
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With scrolling off, every touch event is refused before it reaches onTouchEvent.
        return this.canScroll ? super.dispatchTouchEvent(ev) : false;
    }

    /**
     * In loop mode this is an index into the rotated list, not into the order first passed in.
     */
    public int getSelectPosition() {
        return selectPosition;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * Read by later drags and setSelected calls; setSelected rotates only if loop mode is already
     * on when it is called.
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Runs on the Timer thread and only posts an empty message, so the handler does the work on
     * its own thread.
     */
    class HandlerTimerTask extends TimerTask {
        Handler handler;

        public HandlerTimerTask(Handler handler) {
            this.handler = handler;
        }

        public void run() {
            this.handler.sendMessage(this.handler.obtainMessage());
        }
    }

    public void setOnSelectListener(DatePickerView.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Called once a snap finishes, with the index and text of the selected row.
     */
    public interface OnSelectListener {
        void onSelect(int position, String data);
    }
}
