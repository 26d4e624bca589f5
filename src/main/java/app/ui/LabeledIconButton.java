package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

/**
 * An icon button that also shows a word, its content description, in white on a dark strip at
 * its foot: the word reads on any background, and a colour filter on the icon leaves it alone.
 */
public class LabeledIconButton extends ImageButton {

	private final Paint stripPaint = new Paint();
	private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float wordSize;

	public LabeledIconButton(Context context, AttributeSet attrs) {
		// No button style: the view keeps the plain look of the image it stands for.
		super(context, attrs, 0);
		wordSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
		stripPaint.setColor(0xB3000000);
		wordPaint.setColor(Color.WHITE);
		wordPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getContentDescription() == null) {
			return;
		}
		String word = getContentDescription().toString();
		// A word wider than the button is drawn smaller, to fit.
		wordPaint.setTextSize(wordSize);
		float width = wordPaint.measureText(word);
		if (width > getWidth()) {
			wordPaint.setTextSize(wordSize * getWidth() / width);
		}
		float stripTop = getHeight() - wordPaint.getTextSize() * 1.3f;
		canvas.drawRect(0, stripTop, getWidth(), getHeight(), stripPaint);
		canvas.drawText(word, getWidth() / 2f, getHeight() - wordPaint.getTextSize() * 0.15f - wordPaint.descent(), wordPaint);
	}
}
