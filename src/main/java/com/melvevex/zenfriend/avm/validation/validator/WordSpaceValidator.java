/*
 * Pattern validator that by default accepts one or two words of letters from any script, hyphens
 * allowed, split by a single space. The stringPattern constructors replace the regex.
 */
package com.melvevex.zenfriend.avm.validation.validator;

import com.melvevex.zenfriend.avm.R;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */

public class WordSpaceValidator extends PatternValidator {

    /**
     * \p{L} is any Unicode letter: "well-known word" passes, while "one two three" and "Room 5"
     * fail.
     */
    private static final String pattern = "^([\\p{L}-]+[ ]{1})?([\\p{L}-]+)$";

    //конструкторы
    public WordSpaceValidator(){
        super(getString(R.string.msg_invalid_input_header),
                getString(R.string.msg_word_space_validator), pattern);
    }

    public WordSpaceValidator(String invalidTitle, String invalidMessage){
        super(invalidTitle, invalidMessage, pattern);
    }

    public WordSpaceValidator(String stringPattern){
        super(getString(R.string.msg_invalid_input_header),
                getString(R.string.msg_word_space_validator), stringPattern);
    }

    public WordSpaceValidator(String invalidTitle, String invalidMessage, String stringPattern){
        super(invalidTitle, invalidMessage, stringPattern);
    }

}
