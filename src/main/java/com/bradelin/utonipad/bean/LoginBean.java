/*
 * Reply with an error code, a message and an untyped result.
 */
package com.bradelin.utonipad.bean;

public class LoginBean {
    private String errno;
    private String err_msg;
    /**
     * Left as Object, so the parser that fills it decides its runtime type.
     */
    private Object result;

    public String getErrno() {
        return errno;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public Object getResult() {
        return result;
    }
}
