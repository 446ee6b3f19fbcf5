/*
 * Stand-in for com.google.android.gles_jni.EGLContextImpl of a phone (test sources only).
 * EGL10's static initialiser creates one as EGL_NO_CONTEXT; the android-all class would also create
 * a JNI-backed GLImpl whose native class initialiser cannot run here. This one holds only the handle.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		return null;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(mEGLContext);
	}
}
