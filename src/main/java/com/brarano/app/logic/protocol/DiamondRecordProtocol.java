/*
 * Pairs code 98 on route diamond/record, sent with the record id given to the constructor, with an
 * answer that holds that record as one RecordDetail.
 */
package com.brarano.app.logic.protocol;

import com.brarano.app.logic.videogame.model.RecordDetail;

import java.io.Serializable;

/**
 * 98: a diamond record by id.
 */
public class DiamondRecordProtocol {

    public static class Request extends BaseRequest {
        private String recordId;

        public Request(String recordId) {
            super(98, "diamond/record", Response.class);
            this.recordId = recordId;
        }
    }

    public static class Response implements Serializable {
        private RecordDetail record;

        public RecordDetail getRecord() {
            return record;
        }
    }
}
