/*
 * Reply for one transaction's detail. It holds an error code and a result, and has no message
 * field. The result carries the type, state, amount, both addresses, the fee, the block height and
 * two times. It also holds two transaction numbers and an address. Every value is text.
 */
package com.bradelin.utonipad.bean;

public class RecordDetailsBean {
    private String errno;
    private ResultBean result;

    public String getErrno() {
        return errno;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String txType;
        private String txState;
        private String amount;
        private String fromAddr;
        private String toAddr;
        /**
         * Spelled minerCast; the getter keeps that spelling, so a rename also changes which key it
         * reads.
         */
        private String minerCast;
        /**
         * Text even though it is a count; parse it before comparing.
         */
        private String height;
        private String createTime;
        private String blockTime;
        /**
         * txno and txid are separate fields; callers pick the one they need.
         */
        private String txno;
        private String txid;
        private String address;

        public String getTxType() {
            return txType;
        }

        public String getTxState() {
            return txState;
        }

        public String getAmount() {
            return amount;
        }

        public String getFromAddr() {
            return fromAddr;
        }

        public String getToAddr() {
            return toAddr;
        }

        public String getMinerCast() {
            return minerCast;
        }

        public String getHeight() {
            return height;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBlockTime() {
            return blockTime;
        }

        public String getTxno() {
            return txno;
        }

        public String getTxid() {
            return txid;
        }

        public String getAddress() {
            return address;
        }
    }
}
