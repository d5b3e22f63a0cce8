/*
 * Receives either the loaded resource or the exception that ended a load.
 */
package com.seltatro.master.clean;

public interface LoadCallback {

	public void onLoaded(Resource<?> res);

	public void onLoadFailed(Exception e);
}
