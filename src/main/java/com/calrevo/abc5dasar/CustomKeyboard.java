package com.calrevo.abc5dasar;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.text.Editable;
import android.widget.EditText;

/**
 * On-screen letter keyboard: shows the keyboard of a res/xml layout in a KeyboardView and types
 * its keys into the registered EditText, in place of the system soft keyboard.
 */
public class CustomKeyboard {

    private KeyboardView mKeyboardView;
    private Activity mHostActivity;
    private EditText mEditText;

    private OnKeyboardActionListener mOnKeyboardActionListener = new OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (mEditText == null) {
                return;
            }
            Editable editable = mEditText.getText();
            int start = mEditText.getSelectionStart();
            if (start < 0) {
                start = editable.length();
            }
            // Editable.insert goes through the field's filters (length cap and capitals).
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
            } else {
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override public void onPress(int primaryCode) { }
        @Override public void onRelease(int primaryCode) { }
        @Override public void onText(CharSequence text) { }
        @Override public void swipeLeft() { }
        @Override public void swipeRight() { }
        @Override public void swipeDown() { }
        @Override public void swipeUp() { }
    };

    public CustomKeyboard(Activity host, int viewid, int layoutid) {
        mHostActivity = host;
        mKeyboardView = mHostActivity.findViewById(viewid);
        mKeyboardView.setKeyboard(new Keyboard(mHostActivity, layoutid));
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
    }

    /**
     * Types this keyboard's keys into the EditText with the given id and keeps the system soft
     * keyboard hidden for it.
     */
    public void registerEditText(int resid) {
        mEditText = mHostActivity.findViewById(resid);
        mEditText.setShowSoftInputOnFocus(false);
    }
}
