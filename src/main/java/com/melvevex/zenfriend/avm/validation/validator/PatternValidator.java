/*
 * Base for the regex validators: it passes a field when the field's whole text matches a stored
 * regular expression, then reports the outcome to the decorator. Extending classes pass in just a
 * pattern string and messages.
 */
package com.melvevex.zenfriend.avm.validation.validator;

import android.widget.TextView;

import com.melvevex.zenfriend.avm.validation.Decorator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */
public class PatternValidator extends BaseValidator {

    private String stringPattern;

    //проверка соответствия шаблону
    public PatternValidator(String invalidTitle, String invalidMessage, String stringPattern){
        super(invalidTitle, invalidMessage);
        this.stringPattern = stringPattern;
    }

    //валидация
    @Override
    public boolean validate(Decorator decorator, TextView valueHolder) {
        // The pattern is compiled on every call, so an invalid regex surfaces here as a
        // PatternSyntaxException, not in the constructor.
        Pattern pattern = Pattern.compile(stringPattern);
        Matcher matcher = pattern.matcher(valueHolder.getText().toString());
        boolean valid = matcher.matches();
        // A null decorator just skips decoration, so the check can run without touching the view.
        if (decorator != null) {
            decorator.decorate(this, valueHolder, valid);
        }
        return valid;
    }

    //сброс валидации
    @Override
    public void reset(Decorator decorator, TextView valueHolder) {
        decorator.reset(this, valueHolder);
    }
}
