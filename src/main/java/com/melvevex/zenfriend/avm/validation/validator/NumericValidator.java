/*
 * Pattern validator that by default accepts a non-empty run of digits only. Constructors with
 * stringPattern check that regex instead while keeping the numeric message.
 */
package com.melvevex.zenfriend.avm.validation.validator;

import com.melvevex.zenfriend.avm.R;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */
public class NumericValidator extends PatternValidator {
    /**
     * "0042" passes, so leading zeros are allowed; "-1", "1.5" and empty text fail because no
     * sign, point or blank is matched.
     */
    private static final String pattern = "^[\\d]+$";

    //конструкторы
    public NumericValidator(){
        super(getString(R.string.msg_invalid_input_header), getString(R.string.msg_numeric_validator), pattern);
    }

    public NumericValidator(String invalidTitle, String invalidMessage){
        super(invalidTitle, invalidMessage, pattern);
    }

    public NumericValidator(String stringPattern){
        super(getString(R.string.msg_invalid_input_header), getString(R.string.msg_numeric_validator), stringPattern);
    }

    public NumericValidator(String invalidTitle, String invalidMessage, String stringPattern){
        super(invalidTitle, invalidMessage, stringPattern);
    }

}
