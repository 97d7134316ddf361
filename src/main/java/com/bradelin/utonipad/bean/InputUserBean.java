/*
 * Reply of which only the message text is read.
 */
package com.bradelin.utonipad.bean;

public class InputUserBean {
    private String err_msg;

    public String getErr_msg() {
        return err_msg;
    }
}
