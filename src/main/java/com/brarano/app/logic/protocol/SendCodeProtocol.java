/*
 * Builds request 8, on path sms/send, which has the server text a code to a phone. The caller
 * creates it with the no-argument constructor and then sets the area code, number and scene
 * through the setters. The answer carries no fields.
 */
package com.brarano.app.logic.protocol;

import java.io.Serializable;

/**
 * 8: sends an SMS code to a phone, for a scene (sign-up or find password).
 */
public class SendCodeProtocol {

    public static class Request extends BaseRequest {
        private String areaCode;
        private String phoneNumber;
        private String scene;

        /**
         * Area code, number and scene stay null until their setters are called.
         */
        public Request() {
            super(8, "sms/send", Response.class);
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }
    }

    public static class Response implements Serializable {
    }
}
