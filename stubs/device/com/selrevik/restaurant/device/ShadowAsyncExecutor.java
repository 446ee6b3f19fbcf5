/*
 * Stand-in for the phone's loader thread behind com.badlogic.gdx.utils.async.AsyncExecutor (used by
 * libGDX's AssetManager): a submitted task runs at once, on the calling (GL) thread, and its result is
 * ready before submit returns. On a phone the loader works beside the frames at its own pace; here
 * each asset then takes a fixed number of frames, so a run is the same every time on any machine.
 */
package com.selrevik.restaurant.device;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.badlogic.gdx.utils.async.AsyncResult;
import com.badlogic.gdx.utils.async.AsyncTask;

@Implements(value = AsyncExecutor.class, isInAndroidSdk = false)
public class ShadowAsyncExecutor {
	@Implementation
	protected <T> AsyncResult<T> submit(AsyncTask<T> task) {
		FutureTask<T> future = new FutureTask<>(task::call);
		future.run();
		return ReflectionHelpers.callConstructor(AsyncResult.class, ClassParameter.from(Future.class, future));
	}
}
