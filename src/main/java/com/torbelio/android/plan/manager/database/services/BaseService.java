/*
 * Empty generic marker interface; OnedayService implements it with OneDay as the type argument.
 */
package com.torbelio.android.plan.manager.database.services;

public interface BaseService<T> {

}
