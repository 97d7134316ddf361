/*
 * Reply of which only the error code is read.
 */
package com.bradelin.utonipad.bean;

public class RegisterUserBean {
    private String errno;

    public String getErrno() {
        return errno;
    }
}
