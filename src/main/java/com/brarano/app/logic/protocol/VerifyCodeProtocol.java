package com.brarano.app.logic.protocol;

import java.io.Serializable;

/**
 * 9: checks the SMS code sent to a phone. A right code answers the id of the phone's user, a
 * wrong one a message.
 */
public class VerifyCodeProtocol {

    public static class Request extends BaseRequest {
        private String areaCode;
        private String phoneNumber;
        private String code;

        public Request() {
            super(9, "sms/verify", Response.class);
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    public static class Response implements Serializable {
        private String userId;
        private String message;

        public String getUserId() {
            return userId;
        }

        public String getMessage() {
            return message;
        }
    }
}
