/*
 * Passes a field whose text has at least a set number of characters and decorates the field with
 * that outcome. The default message is built by formatting that number into a string resource.
 */
package com.melvevex.zenfriend.avm.validation.validator;

import android.widget.TextView;

import com.melvevex.zenfriend.avm.R;
import com.melvevex.zenfriend.avm.validation.Decorator;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */
public class CountMoreValidator extends BaseValidator {
    private final int countCharacters;

    //задается количество
    public CountMoreValidator(int countCharacters){
        // The count is formatted into the resource string, so the default message carries the same
        // number the check uses.
        super(getString(R.string.msg_invalid_input_header),
                String.format(getString(R.string.msg_count_validator), countCharacters));
        this.countCharacters = countCharacters;
    }

    //задается количество
    public CountMoreValidator(String invalidTitle, String invalidMessage, int countCharacters){
        super(invalidTitle, invalidMessage);
        this.countCharacters = countCharacters;
    }

    //валидация
    @Override
    public boolean validate(Decorator decorator, TextView valueHolder) {
        // Inclusive bound: with countCharacters 3, "abc" passes and "ab" fails. A count of 0 or
        // less lets empty text pass.
        final boolean valid = valueHolder.length() >= countCharacters;
        decorator.decorate(this, valueHolder, valid);
        return valid;
    }

    //сброс валидации
    @Override
    public void reset(Decorator decorator, TextView valueHolder) {
        decorator.reset(this, valueHolder);
    }
}
