/*
 * Asynchronous CRUD contract for entity type T, each call reporting back through the given
 * Handler.
 */
package com.meltenor.dataservice;

import android.os.Handler;

public interface DataServiceInterfase<T> {

	void GetAll(Handler hand);

	void Add(Handler hand, T data);

	void Get(Handler hand, String id);

	void Update(Handler hand, T data);

	void Delete(Handler hand, String id);

}
