package com.melvevex.zenfriend.avm.validation.validator;

import android.widget.TextView;

import com.melvevex.zenfriend.avm.R;
import com.melvevex.zenfriend.avm.validation.Decorator;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */
public class PasswordValidator extends CompareValidator {
    /**
     * Default minimum length, also formatted into the default message.
     */
    private static final int DEFAULT_MIN_LENGTH = 6;
    private final int minLength;
    /**
     * Built at field init with its own default messages, so it needs BaseContext too; it decorates
     * under itself, not this validator.
     */
    private EmptyValidator emptyValidator = new EmptyValidator();
    
    //проверка на то, что пароль не пустой и сравнение со вторым паролем
    //конструкторы
    public PasswordValidator(TextView compareTextView){
        super(getString(R.string.msg_invalid_input_header),
                String.format(getString(R.string.msg_password_validator), DEFAULT_MIN_LENGTH), compareTextView);
        minLength = DEFAULT_MIN_LENGTH;
    }

    public PasswordValidator(TextView compareTextView, int minLength){
        super(getString(R.string.msg_invalid_input_header),
                String.format(getString(R.string.msg_password_validator), minLength), compareTextView);
        this.minLength = minLength;
    }

    public PasswordValidator(String invalidTitle, String invalidMessage, TextView compareTextView){
        super(invalidTitle, invalidMessage, compareTextView);
        minLength = DEFAULT_MIN_LENGTH;
    }

    public PasswordValidator(String invalidTitle, String invalidMessage, TextView compareTextView, int minLength){
        super(invalidTitle, invalidMessage, compareTextView);
        this.minLength = minLength;
    }

    @Override
    //валидация
    public boolean validate(Decorator decorator, TextView valueHolder) {
        // The fields must match first; on a mismatch, CompareValidator has already marked both, so
        // return before the length check.
        boolean valid = super.validate(decorator, valueHolder);
        if (!valid){
            return valid;
        }

        // Length at least minLength: with the default 6, "abcde" fails and "abcdef" passes. Both
        // fields get the result.
        valid = valueHolder.getText().toString().length() >= minLength;
        decorator.decorate(this, valueHolder, valid);
        decorator.decorate(this, getCompareTextView(), valid);

        if (!valid){
            return valid;
        }

        // Reached only after the length check passed, so it can fail only when minLength is 0 or
        // less and the text is empty.
        valid = emptyValidator.validate(decorator, valueHolder);
        // Gives the second field the same result as the empty check.
        decorator.decorate(this, getCompareTextView(), valid);
        return valid;
    }

    //сброс
    @Override
    public void reset(Decorator decorator, TextView valueHolder) {
        super.reset(decorator, valueHolder);
    }
}
