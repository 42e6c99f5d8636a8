package com.ralnevio.v4.a;

/** A request with its method, url and error listener; subclasses give the body and deliver the response. */
public abstract class BaseRequest<T> {
    protected final int method;
    protected final String url;
    private ErrorListener errorListener;

    public BaseRequest(int method, String url, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    protected abstract void deliverResponse(T response);

    public void deliverError(RequestError error) {
        ErrorListener l = errorListener;
        if (l != null) {
            l.onErrorResponse(error);
        }
    }

    /** Drops the listeners once the request is done. */
    protected void release() {
        errorListener = null;
    }

    public String getBodyContentType() {
        return getContentType();
    }

    public byte[] getBody() {
        return encodeBody();
    }

    public String getContentType() {
        return "application/x-www-form-urlencoded; charset=utf-8";
    }

    public byte[] encodeBody() {
        return null;
    }
}
