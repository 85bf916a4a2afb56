package com.galvilor.helper;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.galvilor.wapdaonlineappbijli.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the response and error of request and execution of requests.
 * This class extends the <b>{@link BaseRequest}</b>.
 *
 */
public class GenericVolleyClass extends BaseRequest {

    private static final String TAG = "GenericVolleyClass";
    private HashMap<Class, OnServerResponseListener> mHashMapResponseListener =
            new HashMap<Class, OnServerResponseListener>();


    public GenericVolleyClass(Object mTag, Context mContext) {
        super(mTag, mContext);
    }

    /**
     * Sends the request with postObj serialized by Gson as the JSON body, or with no body when
     * postObj is null, and delivers the reply parsed into responseClass.
     */
    public void apiCall(int mHttpMethodName, String mUrl, final Object postObj, final Class responseClass, final OnServerResponseListener mOnServerResponseListener) {
        JSONObject postJObject = null;
        // The listener is registered before the body is converted so that a conversion failure can
        // still be reported to it.
        mHashMapResponseListener.put(responseClass, mOnServerResponseListener);
        if (postObj != null) {
            String JSONStringObject = new Gson().toJson(postObj);
            try {
                postJObject = new JSONObject(JSONStringObject);
            } catch (JSONException je) {
                je.printStackTrace();
                if (mHashMapResponseListener == null)
                    return;
                OnServerResponseListener mListener = mHashMapResponseListener.get(responseClass);
                if (mListener != null)
                    mListener.onError("Parsing Error.");
                return;
            }
        }

        Request<JSONObject> mRequest = new JsonObjectRequest(mHttpMethodName, mUrl, postJObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject mJSONObject) {
                        // After clearTag the map is null, so late replies are dropped without
                        // calling anyone.
                        if (mHashMapResponseListener == null)
                            return;
                        // The reply goes to the listener of its own call, even if another apiCall
                        // registered the same class meanwhile.
                        try {
                            // Exceptions from parsing and from onComplete itself are both caught
                            // and reported through onError.
                            Object obj = Utility.getInstance().fromJSON(mJSONObject.toString(), responseClass);
                            if (mOnServerResponseListener != null) {
                                mOnServerResponseListener.onComplete(obj);
                            }
                        } catch (Exception e) {
                            // Without an application context the error is dropped and the listener
                            // hears nothing.
                            if (appContext != null && mOnServerResponseListener != null) {
                                mOnServerResponseListener.onError(appContext.getResources().getString(R.string.error_general));
                            }
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError mError) {
                if (mHashMapResponseListener == null)
                    return;
                if (appContext != null && mOnServerResponseListener != null) {
                    mOnServerResponseListener.onError(appContext.getResources().getString(R.string.error_general));
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return volleySingleton.getVolleyHeader();
            }
        };
        // Caching is off, so every call goes to the network.
        mRequest.setShouldCache(false);
        volleySingleton.addToRequestQueue(mRequest, tag);
    }

    /**
     * This method cancels all the pending requests pertaining to the mTag.
     *
     * @param mTag The tag for which requests have to be cancelled.
     */
    public void cancelPendingRequests(Object mTag) {
        volleySingleton.cancelPendingRequests(mTag);
    }

    /**
     * Cancels the pending requests for the tag and clears the stored tag and response listeners.
     *
     * @param mTag The tag for which requests have to be cancelled.
     */
    public void clearTag(Object mTag) {
        volleySingleton.cancelPendingRequests(mTag);
        // Clearing the map makes every callback still in flight return without calling a listener.
        this.tag = null;
        this.mHashMapResponseListener = null;
    }

    /**
     * This interface is passed as the parameter for the method <code>apiCall()</code> in the class <code>GenericVolleyClass</code>.
     * It receives the success or error responses of a request.
     *
     * @param <T> specifies the class of the response object.
     */
    public interface OnServerResponseListener<T> {
        /**
         * <b>onComplete()</b> receives the response object.
         *
         * @param mObject The response object.
         */
        public void onComplete(T mObject);

        /**
         * This method is executed when an error occurs while executing a request.
         *
         * @param connectionError The error message to be displayed to the user.
         */
        public void onError(String connectionError);
    }
}
