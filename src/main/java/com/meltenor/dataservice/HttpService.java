/*
 * Builds request URLs as SERVICE_URL + entity name + "/" + method and hands them to a fresh afinal
 * FinalHttp client for GET, POST, PUT or DELETE. The asynchronous variants return immediately and
 * report through the given AjaxCallBack, while the two-argument get blocks and returns its result.
 * Calls share no state apart from the constant base URL.
 */
package com.meltenor.dataservice;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;

/**
 * 网络访问方法
 */
public class HttpService {
	/**
	 * Read from the partyhome.service.url system property, falling back to a built-in default;
	 * because names are appended directly, the value must end with "/".
	 */
	public static final String SERVICE_URL = System.getProperty("partyhome.service.url", "http://203.0.113.11:8020/");
	  
    public static void get(final String name, final String method,
			final AjaxCallBack<? extends Object> callBack) {
		FinalHttp fh = new FinalHttp();
		// e.g. name Report and method Get/7 give SERVICE_URL + "Report/Get/7".
		String url = SERVICE_URL + name + "/" + method;
		fh.get(url, callBack);
	}

	
	/**
	 * 带URL的直接参数配置网络接口
	 * 
	 * @param name
	 *            实体类名
	 * @param method
	 *            方法名
	 * @param params
	 *            请求参数
	 * @param callBack
	 *            回调函数
	 */
	public static void get(final String name, final String method,
			AjaxParams params, final AjaxCallBack<? extends Object> callBack) {
		FinalHttp fh = new FinalHttp();
		String url = SERVICE_URL + name + "/" + method;
		fh.get(url, params, callBack);
	}

	/**
	 * 阻塞的get方法
	 * 
	 * @param name
	 *            实体类名
	 * @param method
	 *            方法名
	 * @return json数据
	 */
	public static Object get(final String name, final String method) {
		// Runs synchronously on the calling thread, so on Android it must not be called from the
		// main thread.
		FinalHttp fh = new FinalHttp();
		String url = SERVICE_URL + name + "/" + method;
		fh.getSync(url);
		return fh.getSync(url);
	}

	
	/**
	 * 带请求体的post方法
	 * @param name  实体类名
	 * @param method  方法名
	 * @param entity  json格式数据
	 * @param callBack  回调函数
	 */
	public static void post(final String name, final String method,
			HttpEntity entity, final AjaxCallBack<? extends Object> callBack) {
		FinalHttp fh = new FinalHttp();
		String url = SERVICE_URL + name + "/" + method;
		// The entity is sent as the request body with content type application/json, which is how
		// DataServiceMethod's JSON strings reach the server.
		fh.post(url, entity, "application/json", callBack);
	}

	/**
	 * 带请求参数的post方法
	 * @param name  实体类名
	 * @param method  方法名
	 * @param params  请求参数
	 * @param callBack  回调函数
	 */
	public static void post(final String name, final String method,
			AjaxParams params, final AjaxCallBack<? extends Object> callBack) {
		FinalHttp fh = new FinalHttp();
		String url = SERVICE_URL + name + "/" + method;
		// This variant sends AjaxParams instead of a JSON entity.
		fh.post(url, params, callBack);
	}

	
	/**
	 * 带请求体的put方法
	 * @param name  实体类名
	 * @param method  方法名
	 * @param entity  json格式数据
	 * @param callBack  回调函数
	 */
	public static void put(final String name, final String method,
			HttpEntity entity, final AjaxCallBack<? extends Object> callBack) {
		FinalHttp fh = new FinalHttp();
		String url = SERVICE_URL + name + "/" + method;
		fh.put(url, entity, "application/json", callBack);
	}

	/**
	 * 带请求参数的put方法
	 * @param name  实体类名
	 * @param method  方法名
	 * @param params  请求参数
	 * @param callBack  回调函数
	 */
	public static void put(final String name, final String method,
			AjaxParams params, final AjaxCallBack<? extends Object> callBack) {
		FinalHttp fh = new FinalHttp();
		String url = SERVICE_URL + name + "/" + method;
		fh.put(url, params, callBack);
	}

	/**
	 * delete方法
	 * @param name  实体类名
	 * @param method  方法名
	 * @param callBack  回调函数
	 */
	public static void delete(final String name, final String method,
			final AjaxCallBack<? extends Object> callBack) {
		FinalHttp fh = new FinalHttp();
		String url = SERVICE_URL + name + "/" + method;
		fh.delete(url, callBack);
	}
}
