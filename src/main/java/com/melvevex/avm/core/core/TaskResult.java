/*
 * Carries a background task's outcome: either a result or a BaseException, each constructor
 * setting one and leaving the other null.
 */
package com.melvevex.avm.core.core;

import com.melvevex.avm.core.BaseException;

import java.io.Serializable;

public class TaskResult<T> implements Serializable{

    private static final long serialVersionUID = 1L;

    private BaseException baseException;
    private T result;

    // Constructors
    public TaskResult(T result){
        super();
        this.result = result;
    }

    public TaskResult(BaseException e) {
        super();
        this.baseException = e;
    }

    // Functional

    public BaseException getException(){
        return baseException;
    }

    /**
     * Null both on failure and when the task produced null.
     */
    public T getResult(){
        return result;
    }
}
