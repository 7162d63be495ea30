/*
 * Pattern validator that by default accepts one or more ASCII letters A to Z in either case and
 * nothing else. The constructors taking stringPattern keep the Latin-word message but check the
 * given pattern instead.
 */
package com.melvevex.zenfriend.avm.validation.validator;

import com.melvevex.zenfriend.avm.R;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */
public class LatinWordValidator extends PatternValidator {
    /**
     * "Hello" passes; "hello world", "héllo" and an empty field fail.
     */
    private static final String pattern = "^[A-Za-z]+$";

    //конструкторы
    public LatinWordValidator(){
        super(getString(R.string.msg_invalid_input_header), getString(R.string.msg_latin_word_validator), pattern);
    }

    public LatinWordValidator(String invalidTitle, String invalidMessage){
        super(invalidTitle, invalidMessage, pattern);
    }

    public LatinWordValidator(String stringPattern){
        super(getString(R.string.msg_invalid_input_header), getString(R.string.msg_latin_word_validator), stringPattern);
    }

    public LatinWordValidator(String invalidTitle, String invalidMessage, String stringPattern){
        super(invalidTitle, invalidMessage, stringPattern);
    }

}
