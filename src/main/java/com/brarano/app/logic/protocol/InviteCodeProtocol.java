/*
 * Builds both invite requests on one base that carries the user id and reads every answer into
 * InviteCodeResult. InfoRequest sends 120 on invite/info, and SubmitRequest adds the code to apply
 * and sends 121 on invite/submit.
 */
package com.brarano.app.logic.protocol;

import com.brarano.app.logic.net.model.InviteCodeResult;

/**
 * The user's invite code, answered with InviteCodeResult: 120 asks for the invite info, 121
 * applies a code.
 */
public class InviteCodeProtocol {

    public static class Request extends BaseRequest {
        private String userId;

        protected Request(int code, String route, String userId) {
            super(code, route, InviteCodeResult.class);
            this.userId = userId;
        }
    }

    public static class InfoRequest extends Request {
        public InfoRequest(String userId) {
            super(120, "invite/info", userId);
        }
    }

    public static class SubmitRequest extends Request {
        /**
         * The code to apply, sent beside the inherited userId.
         */
        private String code;

        public SubmitRequest(String userId, String code) {
            super(121, "invite/submit", userId);
            this.code = code;
        }
    }
}
