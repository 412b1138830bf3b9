/*
 * A read-only response holder: an int code, a message and a nested Data with language,
 * registration_id, timezone and channel strings. Nothing here assigns the fields, so they keep 0
 * or null unless set reflectively, such as by a JSON reader.
 */
package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class UpdateDeviceInfoModel {
    private int code;
    private UpdateDeviceInfoModel.Data data;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * May be null, so check it before calling the nested getters.
     */
    public UpdateDeviceInfoModel.Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Data {
        private String language;
        private String registration_id;
        private String timezone;
        private String channel;

        public String getLanguage() {
            return language;
        }

        public String getRegistration_id() {
            return registration_id;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getChannel() {
            return channel;
        }
    }
}
