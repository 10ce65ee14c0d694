/*
 * Wraps a reply's Result payload of type T. Status and Message come from BaseModel_, and toString
 * prints all three.
 */
package cn.com.valderia.base;

import cn.com.syvodor.model.BaseModel_;

/**
 * The reader API's reply: {"Status":"1"|"0","Message":...,"Result":...}.
 */
public class BaseBean<T> extends BaseModel_ {
    /**
     * Capitalised to match the reply's "Result" key, so name-based JSON mapping fills it.
     */
    private T Result;

    public T getResult() {
        return Result;
    }

    @Override
    public String toString() {
        return "BaseBean{Status=" + getStatus() + ", Message=" + getMessage() + ", Result=" + Result + "}";
    }
}
