/*
 * Groups several validators into one and runs them against the same field: validate stops at the
 * first one that fails, while reset reaches every member. Members sit in a HashSet, so the order
 * they run in is not defined and an equal validator is held only once.
 */
package com.melvevex.zenfriend.avm.validation.validator;

import android.widget.TextView;

import com.melvevex.zenfriend.avm.validation.Decorator;
import com.melvevex.zenfriend.avm.validation.Validator;

import java.util.HashSet;
import java.util.Set;

/**
 * Микрофреймворк валидации пользовательского ввода взаимодействия с программными интерфейсами
 */
public class ComboValidator implements Validator {
    private Set<Validator> validatorList = new HashSet<Validator>();

    //добавление валидатора в список
    public boolean addValidator(Validator validator){
        // Returns false when an equal validator is already in the set, so nothing is added twice.
        return validatorList.add(validator);
    }

    //удаление валидатора из списка
    public boolean removeValidator(Validator validator){
        return validatorList.remove(validator);
    }

    //очистка списка валидаторов
    public void removeAll(){
        validatorList.clear();
    }

    //валидация
    @Override
    public boolean validate(Decorator decorator, TextView valueHolder) {
        // Short-circuits, so members after the first failure are not run and their fields are not
        // decorated. With no members the loop is skipped and the result is true.
        for (Validator validator : validatorList){
            if (!validator.validate(decorator, valueHolder)){
                return false;
            }
        }
        return true;
    }

    //сброс всех валидаций в списке
    @Override
    public void reset(Decorator decorator, TextView valueHolder) {
        for (Validator validator : validatorList){
            validator.reset(decorator, valueHolder);
        }
    }

    @Override
    public String getInvalidMessage() {
        return null;
    }

    @Override
    public String getInvalidTitle() {
        return null;
    }
}
