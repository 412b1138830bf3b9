// Stand-in for the Urban Airship push SDK, which is not served: a JSON parse error.
package com.urbanairship.json;

public class JsonException extends Exception {
    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
