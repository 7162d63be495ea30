/*
 * Pattern validator that by default accepts digits, optionally split into two groups by a single
 * space. The stringPattern constructors swap in another regex but keep this message.
 */
package com.melvevex.zenfriend.avm.validation.validator;

import com.melvevex.zenfriend.avm.R;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */
public class NumericSpaceValidator extends PatternValidator {
    /**
     * The optional first group needs digits followed by exactly one space: "12 345" and "123"
     * pass, while "12  345", "1 2 3" and " 12" fail.
     */
    private static final String pattern = "^([\\d]+[ ]{1})?([\\d]+)$";
    //конструкторы
    public NumericSpaceValidator(){
        super(getString(R.string.msg_invalid_input_header), getString(R.string.msg_numeric_space_validator), pattern);
    }

    public NumericSpaceValidator(String invalidTitle, String invalidMessage){
        super(invalidTitle, invalidMessage, pattern);
    }

    public NumericSpaceValidator(String stringPattern){
        super(getString(R.string.msg_invalid_input_header), getString(R.string.msg_numeric_space_validator), stringPattern);
    }

    public NumericSpaceValidator(String invalidTitle, String invalidMessage, String stringPattern){
        super(invalidTitle, invalidMessage, stringPattern);
    }

}
