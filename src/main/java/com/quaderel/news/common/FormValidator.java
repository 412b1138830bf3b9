package com.quaderel.news.common;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of a form that are checked before it is sent.
 */
public class FormValidator {

    private final List<EditText> editTexts = new ArrayList<>();

    public void addEditText(EditText editText) {
        editTexts.add(editText);
    }
}
