/*
 * Base for network requests, holding a tag and the shared Volley wrapper. Both the stored context
 * and the wrapper come from the application context rather than the caller's context.
 */
package com.galvilor.helper;

import android.content.Context;

public class BaseRequest
{
	protected Object tag;
	protected VolleySingleton volleySingleton;
	protected Context appContext;
	
	
	public BaseRequest(Object tag, Context context) {
		this.tag = tag;
		this.appContext = context.getApplicationContext(); 
		volleySingleton = VolleySingleton.getInstance(context.getApplicationContext());
  }
	
}
