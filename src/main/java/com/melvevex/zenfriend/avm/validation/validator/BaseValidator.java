package com.melvevex.zenfriend.avm.validation.validator;

import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.validation.Validator;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */
public abstract class BaseValidator implements Validator {
    private final String invalidTitle;
    private final String invalidMessage;

    /**
     * Title and message are fixed at construction; the getters below return them unchanged.
     */
    protected BaseValidator(String invalidTitle, String invalidMessage){
        this.invalidTitle = invalidTitle;
        this.invalidMessage = invalidMessage;
    }

    //получить строку с ID ресурсов
    protected static String getString(int resId){
        // Resolves through BaseContext, so any subclass constructor that uses default messages
        // needs that context to be available first.
        return BaseContext.getContext().getString(resId);
    }

    //получение заголовка сообщения об ошибке
    @Override
    public String getInvalidTitle(){
        return invalidTitle;
    }

    //получение сообщение об ошибке
    @Override
    public String getInvalidMessage(){
        return invalidMessage;
    }

}
