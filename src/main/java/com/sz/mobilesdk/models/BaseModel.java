/*
 * Plain bean for the reply envelope. isSuccess looks only at code, so a reply with code "1000"
 * counts as success whatever result holds.
 */
package com.sz.mobilesdk.models;

/**
 * The content server's reply envelope: code ("1000" = success), msg and a result flag.
 */
public class BaseModel {

    private String code;
    private String msg;
    private boolean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isSuccess() {
        // The literal comes first, so a null code gives false instead of throwing.
        return "1000".equals(code);
    }
}
