/*
 * Stand-in for the afinal library's AjaxCallBack (not served by any registry): the callback
 * FinalHttp tells, on the main thread, how a request ended. Written from this app's callers.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    /** The request ended with a 2xx status; t is the response body (a String). */
    public void onSuccess(T t) {
    }

    /**
     * The request failed: errorNo is the HTTP status for a non-2xx reply, or 0 when no reply came
     * (no connection, timeout); strMsg is the error body or the exception's message.
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
