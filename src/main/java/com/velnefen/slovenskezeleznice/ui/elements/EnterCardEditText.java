/*
 * Builds a card-number input from an inflated layout holding an edit text, a leading icon and an
 * NFC icon. Text edits, taps on the field and NFC icon taps are passed to two optional callbacks;
 * with no callback set, those events are dropped. Focus changes switch the cursor on and off. A
 * tap on the surrounding layout focuses the field, opens the soft keyboard and puts the caret at
 * the end. init must run before any other method, because every method uses the views it looks up.
 */
package com.velnefen.slovenskezeleznice.ui.elements;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnefen.sz.slovenskezeleznice.R;

import androidx.core.content.ContextCompat;

import unnamed.TextChangeListener;

public class EnterCardEditText extends RelativeLayout implements View.OnClickListener {

    public EditText editText;
    public ImageView frontIcon;
    /**
     * Both listeners may stay null; every call site checks for null before calling.
     */
    public TextChangeListener listener;
    public RelativeLayout parentLayout;
    public ImageView nfcIcon;
    public NfcClickListener nfcListener;

    public EnterCardEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void onNfcIconClick(View view) {
        NfcClickListener nfcClickListener = this.nfcListener;
        if (nfcClickListener != null) {
            nfcClickListener.onNfcClicked();
        }
    }

    /**
     * Keeps cursor visibility tied to focus, whether focus was gained by a tap or given up
     * elsewhere.
     */
    private void onEditTextFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            setCursorFocus(true);
        } else {
            setCursorFocus(false);
        }
    }

    /**
     * A tap on an unfocused field disables it first; onFieldActivated re-enables it only when a
     * listener is set, after the listener has been told of the tap.
     */
    private void onEditTextClick(View view) {
        if (!this.editText.hasFocus()) {
            this.editText.setEnabled(false);
        }
        onFieldActivated(this);
    }

    public void setCursorFocus(boolean focused) {
        if (focused) {
            this.editText.setCursorVisible(true);
            // On an already focused field requestFocus changes nothing, so calling this from the
            // focus callback does not loop.
            this.editText.requestFocus();
            return;
        }
        this.editText.setCursorVisible(false);
        this.editText.clearFocus();
    }

    public void hideNfcIcon() {
        // GONE rather than INVISIBLE, so the icon also gives up its layout space.
        this.nfcIcon.setVisibility(View.GONE);
        invalidate();
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the
     * findViewById calls below search them.
     */
    public final void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            layoutInflater.inflate(R.layout.edit_text_card_custom, this, true);
        }
        this.editText = findViewById(R.id.et_card);
        this.frontIcon = findViewById(R.id.iv_card);
        this.parentLayout = findViewById(R.id.cl_card_edit_text);
        this.nfcIcon = findViewById(R.id.iv_nfc);
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.parentLayout.setOnClickListener(this);
        addTextWatcher();
        setupClickListener();
        this.nfcIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnterCardEditText.this.onNfcIconClick(view);
            }
        });
        // A fresh id keeps two of these views on one screen from sharing et_card's id, which
        // Android uses as the key for saving and restoring view state.
        this.editText.setId(View.generateViewId());
        this.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                EnterCardEditText.this.onEditTextFocusChange(view, hasFocus);
            }
        });
    }

    /**
     * Returns the NFC icon view.
     */
    public View getCancelImg() {
        return this.nfcIcon;
    }

    public EditText getEditText() {
        return this.editText;
    }

    public RelativeLayout getParentLayout() {
        return this.parentLayout;
    }

    public String getText() {
        return this.editText.getText().toString();
    }

    /**
     * Places the caret after the last character; with "1234" the selection becomes 4. The cursor
     * is then shown and the field is enabled again.
     */
    public final void onFieldActivated(View view) {
        TextChangeListener textChangeListener = this.listener;
        if (textChangeListener != null) {
            textChangeListener.onEditTextClick(view);
            this.editText.setSelection(this.editText.length());
            this.editText.setCursorVisible(true);
            this.editText.setEnabled(true);
        }
    }

    public final void setupClickListener() {
        this.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnterCardEditText.this.onEditTextClick(view);
            }
        });
    }

    /**
     * visible shows the icon: blue and tinted when enabled is true, gray with the tint removed
     * otherwise. When visible is false the icon is GONE and enabled is ignored.
     */
    public void updateNfcImg(boolean visible, boolean enabled) {
        if (visible) {
            this.nfcIcon.setVisibility(View.VISIBLE);
            if (enabled) {
                this.nfcIcon.setImageResource(R.drawable.ic_nfc_logo_blue);
                this.nfcIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.blueLight));
                return;
            } else {
                this.nfcIcon.setImageResource(R.drawable.ic_nfc_logo_gray);
                // Passing null removes the tint left by an earlier enabled call, so the gray logo
                // shows in its own colors.
                this.nfcIcon.setColorFilter(null);
                return;
            }
        }
        this.nfcIcon.setVisibility(View.GONE);
    }

    /**
     * setText goes through the text watcher, so the listener also gets text set by code.
     */
    public void setTextValue(String text, boolean showIcons) {
        this.editText.setText(text);
    }

    public final void addTextWatcher() {
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Runs after the edit is applied and passes the whole current text, not just the
            // changed part.
            @Override
            public void afterTextChanged(Editable editable) {
                if (listener != null) {
                    listener.onTextChanged(editable.toString());
                }
            }
        });
    }

    /**
     * Handles taps on the parent layout, so a tap anywhere in the field's frame focuses the input.
     */
    @Override
    public void onClick(View view) {
        showKeyboard();
        this.editText.setSelection(this.editText.getText().length());
        this.editText.setCursorVisible(true);
    }

    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because showSoftInput attaches the keyboard to the focused
        // view.
        this.editText.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(this.editText, 0);
        }
    }

    public void setFrontIcon(int iconRes) {
        this.frontIcon.setImageResource(iconRes);
    }

    public void setHint(String hint) {
        this.editText.setHint(hint);
    }

    public void setListener(TextChangeListener textChangeListener) {
        this.listener = textChangeListener;
    }

    public void setNfcImgClicked(NfcClickListener nfcClickListener) {
        this.nfcListener = nfcClickListener;
    }

    public interface NfcClickListener {
        void onNfcClicked();
    }
}
