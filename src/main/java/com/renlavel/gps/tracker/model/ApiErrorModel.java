/*
 * Holds a server error body through plain getters and setters. The exception field is transient,
 * so Java serialization skips it, and so does Gson by default; it is filled only through
 * setException. errorList holds the per-field messages as ErrorItem objects.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

import api.ApiException;

/**
 * Error answer of the REST server (code, message, status, validation errors) plus the exception built from it.
 */
public class ApiErrorModel {
    private Integer code;
    private String message;
    private String status;
    /**
     * Transient: built from the body rather than read from it, and never written with it.
     */
    private transient ApiException exception;
    /**
     * Null until set; an answer without validation errors may leave it null, so check before
     * iterating.
     */
    private List<ErrorItem> errorList;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ApiException getException() {
        return exception;
    }

    public void setException(ApiException exception) {
        this.exception = exception;
    }

    public List<ErrorItem> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<ErrorItem> errorList) {
        this.errorList = errorList;
    }

    /**
     * One validation error of a 400 answer.
     */
    public static class ErrorItem {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
