/*
 * Stand-in for javax.microedition.khronos.egl.EGLContext of a phone (test sources only).
 * Robolectric loads no javax.* class into its sandbox, so the android-all class would hand out the
 * JNI-backed EGL of the device and libGDX's checkGL20() would die in getEGL(). This one answers as a
 * device with exactly one GLES2 config (RGBA8888, depth 16): a java.lang.reflect.Proxy of EGL10.
 * Every other EGL call returns its type's default (false, 0, null).
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "eglGetDisplay":
					return new EGLDisplay() {
					};
				case "eglInitialize":
				case "eglTerminate":
					return true;
				case "eglChooseConfig": { // (display, attribs, configs, size, num_config)
					EGLConfig[] configs = (EGLConfig[]) args[2];
					if (configs != null && configs.length > 0)
						configs[0] = new EGLConfig() {
						};
					int[] count = (int[]) args[4];
					if (count != null)
						count[0] = 1;
					return true;
				}
				case "eglGetConfigAttrib": { // (display, config, attribute, value)
					((int[]) args[3])[0] = attribute((Integer) args[2]);
					return true;
				}
				case "eglGetCurrentContext":
					return EGL10.EGL_NO_CONTEXT;
				case "toString":
					return "EGL10 stand-in";
				case "hashCode":
					return System.identityHashCode(proxy);
				case "equals":
					return proxy == args[0];
				default:
					Class<?> type = method.getReturnType();
					if (type == boolean.class)
						return false;
					if (type == int.class)
						return 0;
					return null;
				}
			});

	private static int attribute(int name) {
		switch (name) {
		case EGL10.EGL_RED_SIZE:
		case EGL10.EGL_GREEN_SIZE:
		case EGL10.EGL_BLUE_SIZE:
		case EGL10.EGL_ALPHA_SIZE:
			return 8;
		case EGL10.EGL_DEPTH_SIZE:
			return 16;
		case 0x3040: // EGL_RENDERABLE_TYPE
			return 4; // EGL_OPENGL_ES2_BIT
		default:
			return 0;
		}
	}

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
