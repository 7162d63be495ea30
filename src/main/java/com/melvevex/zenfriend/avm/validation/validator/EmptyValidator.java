package com.melvevex.zenfriend.avm.validation.validator;

import android.widget.TextView;

import com.melvevex.zenfriend.avm.R;
import com.melvevex.zenfriend.avm.validation.Decorator;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */
public class EmptyValidator extends BaseValidator {

    //проверка на то, что объект пустой
    public EmptyValidator(){
        // Default title and message come from string resources.
        super(getString(R.string.msg_invalid_input_header), getString(R.string.msg_empty_validator));
    }

    //проверка на то, что объект пустой
    public EmptyValidator(String invalidTitle, String invalidMessage){
        super(invalidTitle, invalidMessage);
    }

    //валидация
    @Override
    public boolean validate(Decorator decorator, TextView valueHolder) {
        // Only zero length fails; text made only of spaces has nonzero length and passes.
        final boolean valid = valueHolder.getText().length() != 0;
        decorator.decorate(this, valueHolder, valid);
        return valid;
    }

    //сброс валидации
    @Override
    public void reset(Decorator decorator, TextView valueHolder) {
        decorator.reset(this, valueHolder);
    }
}
