package com.brarano.app.logic.protocol;

import java.io.Serializable;

/**
 * A request to the app server: its message code, its route and the class its answer is read into.
 * Only the subclasses' own fields are sent.
 */
public abstract class BaseRequest implements Serializable {
    private final transient int code;
    private final transient String route;
    private final transient Class<? extends Serializable> responseClass;

    protected BaseRequest(int code, String route, Class<? extends Serializable> responseClass) {
        this.code = code;
        this.route = route;
        this.responseClass = responseClass;
    }

    public int getCode() {
        return code;
    }

    public String getRoute() {
        return route;
    }

    public Class<? extends Serializable> getResponseClass() {
        return responseClass;
    }
}
