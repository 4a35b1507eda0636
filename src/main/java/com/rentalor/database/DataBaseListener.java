/*
 * Callbacks a DataBaseTask drives: setup, background work, then success or failure.
 */
package com.rentalor.database;

public interface DataBaseListener<T> {

    void onPre();

    T onDoInBackground();

    void onSuccess(T result);

    void onFaild();

}
