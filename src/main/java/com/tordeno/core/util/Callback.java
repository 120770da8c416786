/*
 * Single-method callback that receives one result value of type T.
 */
package com.tordeno.core.util;

public interface Callback<T> {

	void onResult(T obj);

}
