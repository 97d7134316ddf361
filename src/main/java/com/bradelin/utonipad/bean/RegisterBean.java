/*
 * Reply carrying only an error code and message, both as text.
 */
package com.bradelin.utonipad.bean;

public class RegisterBean {
    private String errno;
    private String err_msg;

    public String getErrno() {
        return errno;
    }

    public String getErr_msg() {
        return err_msg;
    }
}
