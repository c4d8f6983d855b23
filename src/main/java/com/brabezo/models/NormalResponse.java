/*
 * Holds a generic status reply decoded by Gson: an error message, a status code, a success message
 * and a status word, each a string. Gson writes the private fields directly by the snake_case keys
 * in the annotations, so the setters are only needed when code builds a reply by hand.
 */
package com.brabezo.models;

import com.google.gson.annotations.SerializedName;

public class NormalResponse {

    @SerializedName("error_message")
    private String errorMessage;

    /**
     * Declared as a string, so callers must compare it as text, for example
     * "200".equals(getStatusCode()), which is also false rather than failing when the key is
     * absent.
     */
    @SerializedName("status_code")
    private String statusCode;

    @SerializedName("success_message")
    private String successMessage;

    @SerializedName("status")
    private String status;

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Prints the JSON key names, not the field names, and a missing key shows as 'null'.
     */
    @Override
    public String toString() {
        return
                "NormalResponse{" +
                        "error_message = '" + errorMessage + '\'' +
                        ",status_code = '" + statusCode + '\'' +
                        ",success_message = '" + successMessage + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
