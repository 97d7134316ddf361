/*
 * Version-check reply. It holds an error code and message. Its result carries a code, a download
 * link and a type, all as text.
 */
package com.bradelin.utonipad.bean;

public class VersionBean {
    private String errno;
    private String err_msg;
    private ResultBean result;

    public String getErrno() {
        return errno;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String code;
        private String url;
        private String type;

        /**
         * Text, so parse it before comparing it with PackageUtil.getVersionCode's int.
         */
        public String getCode() {
            return code;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }
    }
}
