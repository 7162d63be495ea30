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
    private static final int DEFAULT_COUNT_CHART = 6;
    private final int countChar;
    /**
     * Built at field init with its own default messages, so it needs BaseContext too; it decorates
     * under itself, not this validator.
     */
    private EmptyValidator emptyValidator = new EmptyValidator();
    
    //проверка на то, что пароль не пустой и сравнение со вторым паролем
    //конструкторы
    public PasswordValidator(TextView compareTextView){
        super(getString(R.string.msg_invalid_input_header),
                String.format(getString(R.string.msg_password_validator), DEFAULT_COUNT_CHART), compareTextView);
        countChar = DEFAULT_COUNT_CHART;
    }

    public PasswordValidator(TextView compareTextView, int countChar){
        super(getString(R.string.msg_invalid_input_header),
                String.format(getString(R.string.msg_password_validator), countChar), compareTextView);
        this.countChar = countChar;
    }

    public PasswordValidator(String invalidTitle, String invalidMessage, TextView compareTextView){
        super(invalidTitle, invalidMessage, compareTextView);
        countChar = DEFAULT_COUNT_CHART;
    }

    public PasswordValidator(String invalidTitle, String invalidMessage, TextView compareTextView, int countChar){
        super(invalidTitle, invalidMessage, compareTextView);
        this.countChar = countChar;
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

        // Length at least countChar: with the default 6, "abcde" fails and "abcdef" passes. Both
        // fields get the result.
        valid = valueHolder.getText().toString().length() >= countChar;
        decorator.decorate(this, valueHolder, valid);
        decorator.decorate(this, getCompareTextView(), valid);

        if (!valid){
            return valid;
        }

        // Reached only after the length check passed, so it can fail only when countChar is 0 or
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
