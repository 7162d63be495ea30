/*
 * Pattern validator that by default accepts one unbroken run of word characters. Constructors
 * taking stringPattern use that regex instead under the same message.
 */
package com.melvevex.zenfriend.avm.validation.validator;

import com.melvevex.zenfriend.avm.R;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */

public class WordNumericValidator extends PatternValidator {
    /**
     * \w here means ASCII letters, digits and underscore, so "abc_123" passes while "abc 123",
     * "a-b" and empty text fail.
     */
    private static final String pattern = "^[\\w]+$";

    //конструкторы
    public WordNumericValidator(){
        super(getString(R.string.msg_invalid_input_header),
                getString(R.string.msg_word_numeric_validator), pattern);
    }

    public WordNumericValidator(String invalidTitle, String invalidMessage){
        super(invalidTitle, invalidMessage, pattern);
    }

    public WordNumericValidator(String stringPattern){
        super(getString(R.string.msg_invalid_input_header),
                getString(R.string.msg_word_numeric_validator), stringPattern);
    }

    public WordNumericValidator(String invalidTitle, String invalidMessage, String stringPattern){
        super(invalidTitle, invalidMessage, stringPattern);
    }


}
