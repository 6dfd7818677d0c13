package com.github.glomadrian.codeinputlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.github.glomadrian.codeinputlib.callback.CodeInputCallback;
import com.telralor.mentimunpay.R;

/**
 * EditText for a fixed-length code (PIN or OTP). It takes at most app:codes characters (6 unless
 * the layout says otherwise), draws one underline per character, the next one to fill in the
 * selected colour, and tells its CodeInputCallback about every typed character and about the whole
 * code once all characters are in.
 */
public class CodeInputEditText extends AppCompatEditText {
    private static final int DEFAULT_CODES = 6;

    private int codes = DEFAULT_CODES;
    private int underlineColor = 0xFF9E9E9E;
    private int underlineSelectedColor = 0xFF4CAF50;
    private final Paint underlinePaint = new Paint();
    private CodeInputCallback<CodeInputEditText> codeInputListener;

    public CodeInputEditText(Context context) {
        super(context);
        init(null);
    }

    public CodeInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CodeInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CodeInputEditText);
            codes = a.getInt(R.styleable.CodeInputEditText_codes, DEFAULT_CODES);
            underlineColor = a.getColor(R.styleable.CodeInputEditText_underline_color, underlineColor);
            underlineSelectedColor = a.getColor(R.styleable.CodeInputEditText_underline_selected_color, underlineSelectedColor);
            a.recycle();
        }
        underlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codes)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only typed characters are reported, one call for the last one added.
                if (codeInputListener != null && count > 0) {
                    codeInputListener.a(CodeInputEditText.this, s.charAt(start + count - 1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (codeInputListener != null && s.length() == codes) {
                    codeInputListener.a(CodeInputEditText.this, s.toString());
                }
            }
        });
    }

    public void setCodeInputListener(CodeInputCallback<CodeInputEditText> codeInputListener) {
        this.codeInputListener = codeInputListener;
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setUnderlineSelectedColor(int color) {
        underlineSelectedColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getScrollX() + getPaddingLeft();
        float slot = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / codes;
        float y = getScrollY() + getHeight() - underlinePaint.getStrokeWidth();
        int filled = getText() == null ? 0 : getText().length();
        for (int i = 0; i < codes; i++) {
            underlinePaint.setColor(i == filled && isFocused() ? underlineSelectedColor : underlineColor);
            canvas.drawLine(left + i * slot + slot / 8, y, left + (i + 1) * slot - slot / 8, y, underlinePaint);
        }
    }
}
