/*
 * Holds a single field, and the type argument sets what data is parsed into.
 */
package com.bralerix.plugin.kika.model.app;

/**
 * Envelope of every store reply; the payload is in data.
 */
public class ResultData<T> {

    public T data;

    public ResultData() {
    }
}
