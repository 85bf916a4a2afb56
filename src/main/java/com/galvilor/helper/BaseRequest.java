package com.galvilor.helper;

import android.content.Context;

public class BaseRequest
{
	protected Object request;
	protected VolleySingleton volleySingleton;
	protected Context appContext;
	
	
	public BaseRequest(Object request, Context context) {
		this.request = request;
		// The application context is kept rather than the caller's, so a request does not hold an
		// Activity alive.
		this.appContext = context.getApplicationContext(); 
		volleySingleton = VolleySingleton.getInstance(context.getApplicationContext());
  }
	
}
