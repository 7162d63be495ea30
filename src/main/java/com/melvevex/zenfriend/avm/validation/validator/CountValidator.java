/*
 * Passes a field only when its text length equals a set count exactly, and decorates the field
 * with that result. The default message gets the count formatted into a string resource.
 */
package com.melvevex.zenfriend.avm.validation.validator;

import android.widget.TextView;

import com.melvevex.zenfriend.avm.R;
import com.melvevex.zenfriend.avm.validation.Decorator;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */

public class CountValidator extends BaseValidator {
    /**
     * Required length in characters, as reported by TextView.length().
     */
    private final int countCharacters;

    //задается количество
    public CountValidator(int countCharacters){
        super(getString(R.string.msg_invalid_input_header),
                String.format(getString(R.string.msg_count_validator), countCharacters));
        this.countCharacters = countCharacters;
    }

    //задается количество
    public CountValidator(String invalidTitle, String invalidMessage, int countCharacters){
        super(invalidTitle, invalidMessage);
        this.countCharacters = countCharacters;
    }

    //валидация
    @Override
    public boolean validate(Decorator decorator, TextView valueHolder) {
        // Exact match, not a minimum: with countCharacters 4, "1234" passes while "123" and
        // "12345" both fail. A negative count never passes.
        final boolean valid = valueHolder.length() == countCharacters;
        decorator.decorate(this, valueHolder, valid);
        return valid;
    }

    //сброс валидации
    @Override
    public void reset(Decorator decorator, TextView valueHolder) {
        decorator.reset(this, valueHolder);
    }
}
