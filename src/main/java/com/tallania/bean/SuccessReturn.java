/*
 * A missing code key reads as 0, so test for 200 rather than for non-zero.
 */
package com.tallania.bean;

/**
 * The backend's answer to a write: {"code":200} on success.
 */
public class SuccessReturn {

    private int code;

    public int getCode() {
        return code;
    }
}
