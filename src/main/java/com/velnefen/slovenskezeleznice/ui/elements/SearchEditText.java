/*
 * Builds a search input from an inflated layout holding an edit text, a search icon, a clear icon
 * and a tappable cancel area. A text watcher shows or hides the clear icon and the cancel area
 * after every edit, based on the text length and the showClearIcons flag. setTextValue also sets
 * that flag. A cancel tap empties the text and then calls a separate CancelClickListener. Taps and
 * focus changes work as in the card input, and enableEditing and disableEditing switch whether the
 * field can take focus.
 */
package com.velnefen.slovenskezeleznice.ui.elements;

import android.content.Context;
import android.os.Build;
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

import unnamed.TextChangeListener;

public class SearchEditText extends RelativeLayout implements View.OnClickListener {

    public EditText editText;
    public ImageView searchIcon;
    public TextChangeListener listener;
    public RelativeLayout parentLayout;
    public ImageView clearIcon;
    public CancelClickListener cancelListener;
    public ImageView cancelView;
    /**
     * Read by the watcher after every edit, so its value governs typed text as well as text set by
     * code.
     */
    public boolean showClearIcons = true;

    public SearchEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /**
     * setText("") runs the watcher first, which hides both icons and reports "" to the
     * TextChangeListener. Only after that is onClearRequested called.
     */
    private void onCancelClick(View view) {
        this.editText.setText("");
        this.clearIcon.setVisibility(View.INVISIBLE);
        CancelClickListener cancelClickListener = this.cancelListener;
        if (cancelClickListener != null) {
            cancelClickListener.onClearRequested();
        }
    }

    private void onEditTextFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            setCursorFocus(true);
        } else {
            setCursorFocus(false);
        }
    }

    /**
     * A tap on an unfocused field disables it; notifyListener re-enables it only when a listener
     * is set.
     */
    private void onEditTextClick(View view) {
        if (!this.editText.hasFocus()) {
            this.editText.setEnabled(false);
        }
        notifyListener(this);
    }

    public View getCancelImg() {
        return this.cancelView;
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

    public void setCursorFocus(boolean focused) {
        if (focused) {
            this.editText.setCursorVisible(true);
            this.editText.requestFocus();
            return;
        }
        this.editText.setCursorVisible(false);
        this.editText.clearFocus();
    }

    public final void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            layoutInflater.inflate(R.layout.edit_text_search_custom, this, true);
        }
        this.editText = findViewById(R.id.et_search);
        this.searchIcon = findViewById(R.id.iv_icon_search);
        this.parentLayout = findViewById(R.id.cl_search_edit_text);
        this.cancelView = findViewById(R.id.iv_view_cancel);
        this.clearIcon = findViewById(R.id.iv_icon_cancel);
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        // The setter exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }
        this.parentLayout.setOnClickListener(this);
        addTextWatcher();
        setupClickListener();
        // Clears any hint set in the inflated layout.
        this.editText.setHint("");
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchEditText.this.onCancelClick(view);
            }
        });
        // Gives each instance its own id, so the saved state of several search fields on one
        // screen does not collide.
        this.editText.setId(View.generateViewId());
        this.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                SearchEditText.this.onEditTextFocusChange(view, hasFocus);
            }
        });
    }

    /**
     * Informs the listener of the tap first, then puts the caret at the end, shows the cursor and
     * re-enables the field.
     */
    public final void notifyListener(View view) {
        TextChangeListener textChangeListener = this.listener;
        if (textChangeListener != null) {
            textChangeListener.onEditTextClick(view);
            this.editText.setSelection(this.editText.length());
            this.editText.setCursorVisible(true);
            this.editText.setEnabled(true);
        }
    }

    /**
     * Restores focusability and the cursor only; the key listener and colors changed by
     * disableEditing stay as they are.
     */
    public void enableEditing() {
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.setCursorVisible(true);
    }

    /**
     * A field that cannot take focus gets neither a cursor nor the keyboard from taps; the hint
     * and text colors are set here.
     */
    public void disableEditing() {
        this.editText.setOnKeyListener(null);
        this.editText.setFocusable(false);
        this.editText.setFocusableInTouchMode(false);
        this.editText.setCursorVisible(false);
        this.editText.setHintTextColor(getResources().getColor(R.color.grey_item_divider));
        this.editText.setTextColor(getResources().getColor(R.color.blackTitle));
    }

    /**
     * Handles taps on the parent layout: it focuses the field and opens the keyboard, then moves
     * the caret to the end.
     */
    @Override
    public void onClick(View view) {
        showKeyboard();
        this.editText.setSelection(this.editText.getText().length());
        this.editText.setCursorVisible(true);
    }

    public final void setupClickListener() {
        this.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchEditText.this.onEditTextClick(view);
            }
        });
    }

    public void setTextValue(String text, boolean showIcons) {
        // Set before setText so the watcher already sees the new flag, which also governs later
        // typing. Empty text hides the icons whatever the flag.
        showClearIcons = showIcons;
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

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, "ab" with the flag true shows both views; with the flag false both
                // become GONE and free their space. Empty text makes them INVISIBLE, so they keep
                // their space.
                if (editable.length() > 0) {
                    if (showClearIcons) {
                        cancelView.setVisibility(View.VISIBLE);
                        clearIcon.setVisibility(View.VISIBLE);
                    } else {
                        cancelView.setVisibility(View.GONE);
                        clearIcon.setVisibility(View.GONE);
                    }
                } else {
                    clearIcon.setVisibility(View.INVISIBLE);
                    cancelView.setVisibility(View.INVISIBLE);
                }
                // The listener is called after the icons are updated, with the full current text.
                if (listener != null) {
                    listener.onTextChanged(editable.toString());
                }
            }
        });
    }

    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus comes first because the soft keyboard attaches to the focused view.
        this.editText.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(this.editText, 0);
        }
    }

    public void setCancelImgClicked(CancelClickListener cancelClickListener) {
        this.cancelListener = cancelClickListener;
    }

    /**
     * Replaces the search icon's image, not the clear icon's.
     */
    public void setFrontIcon(int iconRes) {
        this.searchIcon.setImageResource(iconRes);
    }

    public void setListener(TextChangeListener textChangeListener) {
        this.listener = textChangeListener;
    }

    public interface CancelClickListener {
        void onClearRequested();
    }
}
