package com.melvevex.zenfriend.avm.validation.validator;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.melvevex.zenfriend.avm.R;
import com.melvevex.zenfriend.avm.validation.Decorator;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */
public class CheckedValidator extends BaseValidator {

    //собщение об ошибке валидации при проверке установки (размещения) "флага"
    public CheckedValidator(String invalidMessage){
        // Uses the shared header resource as the title; only the message is supplied.
        super(getString(R.string.msg_invalid_input_header), invalidMessage);
    }

    //собщение об ошибке валидации при проверке установки (размещения) "флага"
    protected CheckedValidator(String invalidTitle, String invalidMessage){
        super(invalidTitle, invalidMessage);
    }

    //валидация
    @Override
    public boolean validate(Decorator decorator, TextView valueHolder) {
        // Any view that is not a CompoundButton passes, so plain text fields are never rejected by
        // this check.
        final boolean valid = (valueHolder instanceof CompoundButton)? ((CompoundButton) valueHolder).isChecked() : true;
        // The decorator gets the result on every call, whether it passes or fails.
        decorator.decorate(this, valueHolder, valid);
        return valid;
    }

    //сброс валидации
    @Override
    public void reset(Decorator decorator, TextView valueHolder) {
        decorator.reset(this, valueHolder);
    }
}
