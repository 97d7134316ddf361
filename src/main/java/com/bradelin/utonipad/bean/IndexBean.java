/*
 * Home-screen reply. Beside the error code and message it holds a pay state and one detail entry
 * per coin. Each entry has an address, a link, a balance and two fee bounds. Every value is text
 * and stays null when its key is absent.
 */
package com.bradelin.utonipad.bean;

import java.util.List;

public class IndexBean {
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
        /**
         * Kept as text; callers compare it against the server's own values.
         */
        private String payState;
        private List<DetailBean> detail;

        public String getPayState() {
            return payState;
        }

        /**
         * Null when the key is missing, so callers should check it before iterating.
         */
        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String type;
            private String address;
            private String url;
            /**
             * Balance and fee bounds are text; parse them before any arithmetic or comparison.
             */
            private String amount;
            private String minerCostMin;
            private String minerCostMax;

            public String getType() {
                return type;
            }

            public String getAddress() {
                return address;
            }

            public String getUrl() {
                return url;
            }

            public String getAmount() {
                return amount;
            }

            public String getMinerCostMin() {
                return minerCostMin;
            }

            public String getMinerCostMax() {
                return minerCostMax;
            }
        }
    }
}
