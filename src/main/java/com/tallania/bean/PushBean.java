/*
 * getExtra returns null when a message has no extra object, and each of id, title and url is null
 * when its key is missing.
 */
package com.tallania.bean;

/**
 * A push message: {"extra":{"id":..,"title":..,"url":..}}.
 */
public class PushBean {

    private ExtraEntity extra;

    public ExtraEntity getExtra() {
        return extra;
    }

    public static class ExtraEntity {
        private String id;
        private String title;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
