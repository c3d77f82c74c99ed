/*
 * Sends CRUD requests for one entity type to the service through HttpService and turns each
 * asynchronous result into a Message for the caller's Handler. The sample instance given to the
 * constructor only provides its simple class name, which becomes the first URL segment; the method
 * name or path is the second. Every success callback forwards the response's toString as msg.obj,
 * and every failure forwards the string "error". Handlers therefore always receive a String and
 * must tell the two cases apart by content.
 */
package com.meltenor.dataservice;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import java.nio.charset.UnsupportedCharsetException;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;

/**
 * 网络数据请求接口
 * 
 *         泛型T:实体类
 */
public class DataServiceMethod<T> implements DataServiceInterfase<T> {

	List<T> list = null;
	/**
	 * Sample instance of T; only its runtime class name is used, e.g. new Report() gives the path
	 * Report/Add for Add.
	 */
	private T t;
	int wait = 0;

	public DataServiceMethod(T ts) {
		t = ts;
	}

	@Override
	public void GetAll(final Handler hand) {
		HttpService.get(t.getClass().getSimpleName(), "GetAll",
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object ts) {
						super.onSuccess(ts);
						// Whatever object the library returns is turned into text with toString
						// before being handed to the Handler.
						String string = ts.toString();
						Message msg = new Message();
						msg.obj = string;
						hand.sendMessage(msg);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Message msg = new Message();
						// Failure collapses to the fixed marker "error"; errorNo and strMsg are
						// not passed on.
						msg.obj = "error";
						hand.sendMessage(msg);
					}
				});

	}

	@Override
	public void Add(final Handler hand, T data) {
		Gson gson = new Gson();
		// Gson serializes the payload's own fields; the payload's class does not affect the URL,
		// which still comes from t.
		String json = gson.toJson(data);
		StringEntity entity = null;
		try {
			entity = new StringEntity(json,"UTF-8");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		HttpService.post(t.getClass().getSimpleName(), "Add", entity,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						String string = t.toString();
						Message msg = new Message();
						msg.obj = string;
						hand.sendMessage(msg);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Message msg = new Message();
						msg.obj = "error";
						hand.sendMessage(msg);
					}
				});
	}

	@Override
	public void Get(final Handler hand, String id) {
		// id is appended as a path segment, e.g. id 7 on a Report service requests Report/Get/7.
		HttpService.get(t.getClass().getSimpleName(), "Get/" + id,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String string = t.toString();
						Message msg = new Message();
						msg.obj = string;
						hand.sendMessage(msg);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Message msg = new Message();
						msg.obj = "error";
						hand.sendMessage(msg);
					}
				});
	}

	@Override
	public void Update(final Handler hand, T data) {
		Gson gson = new Gson();
		String json = gson.toJson(data);
		StringEntity entity = null;
		try {
			entity = new StringEntity(json,"UTF-8");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		HttpService.post(t.getClass().getSimpleName(), "Update", entity,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String string = t.toString();
						Message msg = new Message();
						msg.obj = string;
						hand.sendMessage(msg);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Message msg = new Message();
						msg.obj = "error";
						hand.sendMessage(msg);
					}
				});
	}

	@Override
	public void Delete(final Handler hand, String id) {
		StringEntity entity = null;
		try {
			// The id is placed verbatim between quotes, so id 42 yields the body {"id":"42"}.
			entity = new StringEntity("{\"id\":\"" + id + "\"}","UTF-8");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		HttpService.post(t.getClass().getSimpleName(), "Delete", entity,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String string = t.toString();
						Message msg = new Message();
						msg.obj = string;
						hand.sendMessage(msg);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Message msg = new Message();
						msg.obj = "error";
						hand.sendMessage(msg);
					}
				});
	}

	/**
	 * url is used as the method part of the path, so "List/3" on a Report service requests
	 * Report/List/3.
	 */
	public void GetData(final Handler hand, String url) {
		HttpService.get(t.getClass().getSimpleName(), url,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String string = t.toString();
						Message msg = new Message();
						msg.obj = string;
						hand.sendMessage(msg);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Message msg = new Message();
						msg.obj = "error";
						hand.sendMessage(msg);
					}
				});

	}
}
