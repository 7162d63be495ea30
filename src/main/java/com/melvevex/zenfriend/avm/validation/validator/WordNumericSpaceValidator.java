/*
 * Pattern validator that by default accepts one or two runs of word characters separated by a
 * single space. The stringPattern constructors check another regex under the same message.
 */
package com.melvevex.zenfriend.avm.validation.validator;

import com.melvevex.zenfriend.avm.R;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */
public class WordNumericSpaceValidator extends PatternValidator {
    /**
     * Without extra flags, \w means ASCII letters, digits and underscore: "user_1 abc" passes,
     * while "a b c" and "абв" fail.
     */
    private static final String pattern = "^([\\w]+[ ]{1})?([\\w]+)$";

    //конструкторы
    public WordNumericSpaceValidator(){
        super(getString(R.string.msg_invalid_input_header),
                getString(R.string.msg_word_numeric_space_validator), pattern);
    }

    public WordNumericSpaceValidator(String invalidTitle, String invalidMessage){
        super(invalidTitle, invalidMessage, pattern);
    }

    public WordNumericSpaceValidator(String stringPattern){
        super(getString(R.string.msg_invalid_input_header),
                getString(R.string.msg_word_numeric_space_validator), stringPattern);
    }

    public WordNumericSpaceValidator(String invalidTitle, String invalidMessage, String stringPattern){
        super(invalidTitle, invalidMessage, stringPattern);
    }

}
