/*
 * Checks that a field holds exactly the same text as a second field given at construction, such as
 * a repeated entry. Both fields are decorated with the one shared result, and reset clears both of
 * them together.
 */
package com.melvevex.zenfriend.avm.validation.validator;

import android.widget.TextView;

import com.melvevex.zenfriend.avm.R;
import com.melvevex.zenfriend.avm.validation.Decorator;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */
public class CompareValidator extends BaseValidator {
    /**
     * Field whose text the validated field must equal; subclasses reach it through
     * getCompareTextView.
     */
    private TextView compareTextView;

    //сравнение
    public CompareValidator(TextView compareTextView){
        super(getString(R.string.msg_invalid_input_header), getString(R.string.msg_compare_validator));
        this.compareTextView = compareTextView;
    }

    //сравнение
    public CompareValidator(String invalidTitle, String invalidMessage, TextView compareTextView){
        super(invalidTitle, invalidMessage);
        this.compareTextView = compareTextView;
    }

    //получить поле для сравнения
    public TextView getCompareTextView() {
        return compareTextView;
    }

    //валидация
    @Override
    public boolean validate(Decorator decorator, TextView valueHolder) {
        // Plain String.equals, so case and spaces count: "abc" against "ABC" fails, "abc" against
        // "abc" passes, and two empty fields pass.
        final boolean valid = valueHolder.getText().toString().equals(compareTextView.getText().toString());
        decorator.decorate(this, valueHolder, valid);
        decorator.decorate(this, compareTextView, valid);
        return valid;
    }

    //сброс валидации
    @Override
    public void reset(Decorator decorator, TextView valueHolder) {
        decorator.reset(this, valueHolder);
        decorator.reset(this, compareTextView);
    }
}
