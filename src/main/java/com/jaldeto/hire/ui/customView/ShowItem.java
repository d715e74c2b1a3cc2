/*
 * A labelled form row showing one of three content widgets chosen by a mode attribute: a text
 * line, an editable field, or a text line with a choice marker. Construction reads styled
 * attributes into fields, then applyMode shows the widget for that mode and fills it from hint;
 * title size, divider and title visibility are applied after. The hint field also serves as the
 * current content: setText writes it, and getText reads back from whichever widget the mode uses.
 */
package com.jaldeto.hire.ui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldeto.hire.R;

import resources.Styleable;

/**
 * 展示条目
 */
public class ShowItem extends ConstraintLayout {
    /**
     * Mode values; any other value changes no widget visibility, setText then writes nowhere, and
     * getText reads the text line.
     */
    private final int modeText = 0, modeInput = 1, modeChoose = 2;
    private Context context;
    private TextView titleView, contentView;
    private EditText inputView;
    private View line;
    private ImageView chooseIcon, chooseRight;
    private boolean itemVisible, lineVisible;
    private int titleSize, maxLength;
    private int chooseType;
    private String inputType;
    /**
     * Starts as the hint attribute or empty; input and choose modes overwrite it with their own
     * hint string, and setText replaces it.
     */
    private CharSequence hint;
    private String itemText;
    private int mode;

    public ShowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_show_item, this, true);
        titleView = findViewById(R.id.show_item);
        line = findViewById(R.id.line);
        contentView = findViewById(R.id.show_content);
        inputView = findViewById(R.id.input_content);
        chooseIcon = findViewById(R.id.choose_icon);
        chooseRight = findViewById(R.id.choose_right);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ShowItem);
        itemVisible = typedArray.getBoolean(4, true);
        lineVisible = typedArray.getBoolean(5, true);
        // Default title size is 14sp converted to pixels, e.g. 28 at a text scale of 2; it is
        // later set in pixel units, so it is not scaled twice.
        titleSize = typedArray.getDimensionPixelSize(6, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        itemText = TextUtils.isEmpty(typedArray.getString(7)) ? "" : typedArray.getString(7);
        hint = !TextUtils.isEmpty(typedArray.getString(1)) ? typedArray.getString(1) : "";
        mode = typedArray.getInteger(8, 0);
        chooseType = typedArray.getInteger(0, 1);
        inputType = TextUtils.isEmpty(typedArray.getString(3)) ? "default" : typedArray.getString(3);
        maxLength = typedArray.getInteger(2, 50);
        // Must follow every attribute read, since it uses mode, hint, chooseType, inputType and
        // maxLength.
        applyMode();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        if (!lineVisible) line.setVisibility(View.GONE);

        if (itemVisible)
            setItem(itemText);
        else
            titleView.setVisibility(View.GONE);
    }

    /**
     * 设置输入框的提示、长度限制和输入类型
     */
    private void setupInput() {
        inputView.setHint(hint);
        inputView.setEllipsize(TextUtils.TruncateAt.END);
        // Replaces any existing filters; input stops at maxLength characters, 50 unless the
        // attribute sets it.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // A string matching no case keeps the field's current input type; only pwd also changes
        // the hint.
        switch (inputType) {
            case "number" -> inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
            case "name" -> inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            case "phone" -> inputView.setInputType(InputType.TYPE_CLASS_PHONE);
            case "pwd" -> {
                inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                inputView.setHint(context.getString(R.string.hint_pwd));
            }
            case "default" -> inputView.setInputType(InputType.TYPE_CLASS_TEXT);
            default -> {
            }
        }
    }

    /**
     * 根据mode设置
     */
    private void applyMode() {
        switch (mode) {
            case modeText -> {
                contentView.setVisibility(View.VISIBLE);
                chooseIcon.setVisibility(View.GONE);
                chooseRight.setVisibility(View.GONE);
                inputView.setVisibility(View.GONE);
                // Text mode shows the attribute hint, or empty, as the actual content rather than
                // as a hint.
                setText(hint);
            }
            case modeInput -> {
                // Overwrites the attribute hint before setupInput applies it, so input rows show
                // the shared input hint, or the pwd hint.
                hint = context.getString(R.string.hint_input);
                contentView.setVisibility(View.GONE);
                chooseIcon.setVisibility(View.GONE);
                chooseRight.setVisibility(View.GONE);
                inputView.setVisibility(View.VISIBLE);
                setupInput();
            }
            case modeChoose -> {
                hint = context.getString(R.string.hint_choose);
                // chooseType 2 shows the chooseRight view; any other value, including the default
                // 1, shows the chooseIcon view.
                if (chooseType == 2) chooseRight.setVisibility(View.VISIBLE);
                else chooseIcon.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.VISIBLE);
                inputView.setVisibility(View.GONE);
                contentView.setHint(hint);
            }
        }
    }

    /**
     * 获取文本字符
     *
     * @return 返回去除首尾空白的字符串
     */
    public String getText() {
        String text;
        // Input mode reads the editable field; every other mode, including unknown ones, reads the
        // text line.
        if (mode == modeInput) {
            text = inputView.getText().toString().trim();
        } else {
            text = contentView.getText().toString().trim();
        }
        return text;
    }

    /**
     * 设置标题
     *
     * @param text 内容
     */
    public void setItem(String text) {
        this.itemText = text;
        titleView.setText(text);
    }

    /**
     * 设置文本
     *
     * @param text 文本
     */
    public void setText(CharSequence text) {
        if (mode == modeText || mode == modeChoose) {
            this.hint = text;
            contentView.setText(text);
        }
        if (mode == modeInput) {
            this.hint = text;
            inputView.setText(text);
        }
    }

}
