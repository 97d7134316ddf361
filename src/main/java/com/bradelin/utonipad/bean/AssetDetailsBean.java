/*
 * Reply for one coin asset. It holds an error code and message, then a result with the balance,
 * two fee bounds and a list of movements. With no setters, its private fields can only be filled
 * by reflection, as a JSON binder does by field name. Renaming a field changes which key it reads.
 */
package com.bradelin.utonipad.bean;

import java.util.List;

public class AssetDetailsBean {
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
         * Every figure here is text, including amounts; parse it before any arithmetic or
         * comparison.
         */
        private String amount;
        private String minerCostMin;
        private String minerCostMax;
        /**
         * Null when the reply has no such key, so check it before iterating; an empty list simply
         * means no movements.
         */
        private List<DetailBean> detail;

        public String getAmount() {
            return amount;
        }

        public String getMinerCostMin() {
            return minerCostMin;
        }

        public String getMinerCostMax() {
            return minerCostMax;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String id;
            private String type;
            private String state;
            /**
             * Text as sent; BaseFragment.sylImg matches it in any letter case to pick an icon.
             */
            private String symbol;
            private String amount;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getState() {
                return state;
            }

            public String getSymbol() {
                return symbol;
            }

            public String getAmount() {
                return amount;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
