/*
 * Custom View that draws a circular progress ring: a full background circle, a gradient arc
 * covering progress/max of a turn, and optionally a centred label with a bold percentage. The
 * constructor reads every setting from XML attributes, falling back to defaults. onDraw recomputes
 * the geometry from the current width on each pass, and setProgress and setMax change the state
 * that the next draw reads. The public fields can also be assigned directly, but doing so does not
 * trigger a redraw.
 */
package com.braderia.gifshow.widget;

import app.base.core.res.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class GradientRoundProgress extends View {

  /**
   * 画笔
   */
  public Paint paint;

  /**
   * 圆环的颜色
   */
  public int roundColor;

  /**
   * 进度的颜色
   */
  public int progressColor;

  /**
   * 进度扫描渐变的第一个颜色
   */
  public int gradientColor0;
  /**
   * 进度扫描渐变的第二个颜色
   */
  public int gradientColor1;
  /**
   * 进度扫描渐变的第三个颜色
   */
  public int gradientColor2;
  /**
   * 进度扫描渐变的第四个颜色
   */
  public int gradientColor3;

  /**
   * 中间的文字颜色
   */
  public int textColor;

  /**
   * 中间文字的字体大小
   */
  public float textSize;

  /**
   * 百分比数字的字体大小
   */
  public float numSize;
  /**
   * 圆环的宽度
   */
  public float roundWidth;

  /**
   * 进度的宽度
   */
  public float progressWidth;

  /**
   * 最大进度
   */
  public int max;

  /**
   * 当前进度
   */
  public int progress;

  /**
   * 是否显示中间的进度
   */
  public boolean textVisible;

  /**
   * 圆环起始角度
   */
  public int startAngle;

  /**
   * 中间显示的文字
   */
  public String text;

  /**
   * Reused across draws so that no rectangle is allocated per frame; onDraw resets it to the
   * current geometry each time.
   */
  public RectF arcRect;

  public GradientRoundProgress(Context context) {
    this(context, null);
  }

  public GradientRoundProgress(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GradientRoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint = new Paint();
    // Unset attributes fall back to the defaults below. getDimension returns those defaults as
    // given, so 5, 11f and 14f are raw pixels, not dp.
    TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientRoundProgress);
    //获取自定义属性和默认值
    roundColor = mTypedArray.getColor(R.styleable.GradientRoundProgress_grp_roundColor, Color.RED);
    roundWidth = mTypedArray.getDimension(R.styleable.GradientRoundProgress_grp_roundWidth, 5);
    progressColor = mTypedArray.getColor(R.styleable.GradientRoundProgress_grp_progressColor, Color.GREEN);
    // The progress stroke defaults to the ring width just read, so the arc matches the ring unless
    // it is set separately.
    progressWidth = mTypedArray.getDimension(R.styleable.GradientRoundProgress_grp_progressWidth, roundWidth);
    text = mTypedArray.getString(R.styleable.GradientRoundProgress_grp_text);
    textColor = mTypedArray.getColor(R.styleable.GradientRoundProgress_grp_textColor, Color.GREEN);
    textSize = mTypedArray.getDimension(R.styleable.GradientRoundProgress_grp_textSize, 11f);
    numSize = mTypedArray.getDimension(R.styleable.GradientRoundProgress_grp_numSize, 14f);
    max = mTypedArray.getInteger(R.styleable.GradientRoundProgress_grp_max, 100);
    startAngle = mTypedArray.getInt(R.styleable.GradientRoundProgress_grp_startAngle, 90);
    textVisible = mTypedArray.getBoolean(R.styleable.GradientRoundProgress_grp_textShow, true);

    gradientColor0 = mTypedArray.getColor(R.styleable.GradientRoundProgress_grp_progress_color0, Color.GREEN);

    gradientColor1 = mTypedArray.getColor(R.styleable.GradientRoundProgress_grp_progress_color1, Color.GREEN);

    gradientColor2 = mTypedArray.getColor(R.styleable.GradientRoundProgress_grp_progress_color2, Color.GREEN);

    gradientColor3 = mTypedArray.getColor(R.styleable.GradientRoundProgress_grp_progress_color3, Color.GREEN);
    // The TypedArray must be recycled after the last read and must not be used afterwards.
    mTypedArray.recycle();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    /** 画最外层的大圆环 */
    int centre = getWidth()/2; //获取圆心的x坐标
    // The same value serves as both the centre x and the centre y, so the ring is centred only in
    // a square view; a taller view leaves empty space below it.
    float x  = centre;
    // Half the stroke is subtracted to keep the stroke inside the view. Width 200 and roundWidth
    // 10 give centre 100 and radius 95, so the stroke spans 90 to 100 from the centre.
    int radius = (int) (x - roundWidth / 2); //圆环的半径
    paint.setStrokeWidth(roundWidth); //设置圆环的宽度
    paint.setColor(roundColor);  //设置圆环的颜色
    paint.setAntiAlias(true);  //消除锯齿
    paint.setStyle(Paint.Style.STROKE); //设置空心
    canvas.drawCircle(x, x, radius, paint); //画出圆环

    /** 画进度条 */
    canvas.save();
    // Rotating the canvas puts angle 0 of drawArc at startAngle. With the default of 90, the arc
    // starts at the bottom and grows clockwise.
    canvas.rotate(startAngle, x, x);
    paint.setStrokeWidth(progressWidth); //设置进度的宽度
    paint.setColor(progressColor);  //设置进度的颜色

    if (arcRect == null) {
      arcRect = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); //用于定义的圆弧的形状和大小的界限
    }
    arcRect.set(centre - radius, centre - radius, centre + radius, centre + radius); //用于定义的圆弧的形状和大小的界限
    // Uses integer arithmetic: progress 25 of max 100 gives 9000 / 100 = 90 degrees. Multiplying
    // before dividing keeps small ratios from rounding down to 0.
    int sweepAngle = 360 * progress / max; //根据进度画圆弧
    // Null positions spread the four colours evenly around the full circle. Because the canvas is
    // rotated, the gradient also starts at startAngle, so a short arc shows only the first
    // colours.
    Shader shader = new SweepGradient(x, x, new int[]{gradientColor0,gradientColor1, gradientColor2, gradientColor3}, null);
    paint.setShader(shader);
    canvas.drawArc(arcRect, 0, sweepAngle, false, paint);
    // The shader is cleared so that the text drawn later uses textColor instead of the gradient.
    paint.setShader(null);
    canvas.rotate(-startAngle, x, x);
    // Restoring the canvas undoes the rotation before the text is drawn, so the text appears
    // upright.
    canvas.restore();
    paint.setStrokeWidth(0);
    paint.setColor(textColor);
    paint.setTextSize(textSize);
    // For example, progress 1 of max 3 gives 0.333 * 100 = 33.3, which is truncated to 33.
    int percent = (int) (((float) progress / (float) max) * 100); //中间的进度百分比，先转换成float在进行除法运算，不然都为0
    if (textVisible) {
      // Both lines are drawn only when label text is set; with no text, the percentage is hidden
      // as well.
      if (text != null && text.length() > 0 && percent >= 0){
        paint.setTypeface(Typeface.DEFAULT); //设置字体
        float textWidth = paint.measureText(text);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        // The label's baseline sits textSize plus 5 pixels below the centre, and the percentage's
        // baseline is at the centre, so the number appears above the label.
        canvas.drawText(text, x - (textWidth/2), x + textSize + 5, paint); //画出中间文字
        paint.setTextSize(numSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        textWidth  = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        canvas.drawText(percent + "%", x - (textWidth/2), x, paint); //画出进度百分比
      }
    }
  }

  public synchronized int getProgress() {
    return progress;
  }

  /**
   * Takes effect at the next draw, since this method does not call postInvalidate.
   */
  public synchronized void setMax(int max) {
    if (max <= 0) {
      throw new IllegalArgumentException("max must be greater than 0");
    }
    this.max = max;
  }

  //设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
  //刷新界面调用postInvalidate()能在非UI线程刷新
  public synchronized void setProgress(int progress) {
    // Negative values throw, and values above max are capped at max: 150 with max 100 stores 100.
    // postInvalidate queues a redraw and may be called off the UI thread.
    if (progress < 0) {
      throw new IllegalArgumentException("progress not less than 0");
    }
    if (progress > max) {
      progress = max;
    }
    this.progress = progress;
    postInvalidate();
  }
}
