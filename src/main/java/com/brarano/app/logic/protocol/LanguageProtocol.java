/*
 * Pairs code 180 on route user/language with an answer holding osLanguage as a string; the user is
 * named by suid, given through setSuid after construction and null until then.
 */
package com.brarano.app.logic.protocol;

import java.io.Serializable;

/**
 * 180: the OS language of a user.
 */
public class LanguageProtocol {

    public static class Request extends BaseRequest {
        private String suid;

        public Request() {
            super(180, "user/language", Response.class);
        }

        public String getSuid() {
            return suid;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }
    }

    public static class Response implements Serializable {
        private String osLanguage;

        public String getOsLanguage() {
            return osLanguage;
        }
    }
}
