/*
 * Pattern validator that by default accepts a single word of letters from any script, hyphens
 * allowed. The stringPattern constructors check a supplied regex under the same message.
 */
package com.melvevex.zenfriend.avm.validation.validator;

import com.melvevex.zenfriend.avm.R;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */

public class WordValidator extends PatternValidator {
    /**
     * "Île-de-France" and "слово" pass; "two words" and "R2" fail.
     */
    private static final String pattern = "^[\\p{L}-]+$";

    //конструкторы
    public WordValidator(){
        super(getString(R.string.msg_invalid_input_header),
                getString(R.string.msg_word_validator), pattern);
    }

    public WordValidator(String invalidTitle, String invalidMessage){
        super(invalidTitle, invalidMessage, pattern);
    }

    public WordValidator(String stringPattern){
        super(getString(R.string.msg_invalid_input_header),
                getString(R.string.msg_word_validator), stringPattern);
    }

    public WordValidator(String invalidTitle, String invalidMessage, String stringPattern){
        super(invalidTitle, invalidMessage, stringPattern);
    }

}
