/*
 * Pairs code 102 on route pay/packages, which sends no fields, with an answer holding a
 * CoinPackage array; PayManager also reads 158 answers as this type.
 */
package com.brarano.app.logic.protocol;

import com.brarano.app.logic.videogame.model.CoinPackage;

import java.io.Serializable;

/**
 * 102: the coin packages on sale.
 */
public class PackageListProtocol {

    public static class Request extends BaseRequest {

        public Request() {
            super(102, "pay/packages", Response.class);
        }
    }

    public static class Response implements Serializable {
        private CoinPackage[] packages;

        public CoinPackage[] getPackages() {
            return packages;
        }
    }
}
