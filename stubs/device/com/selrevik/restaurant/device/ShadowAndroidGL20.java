/*
 * Stand-in for the GPU behind com.badlogic.gdx.backends.android.AndroidGL20 (JNI into an
 * Android-only library). Names for textures, buffers, frame/render buffers, shaders and programs come
 * from one counter; every shader compiles and every program links; glGetString and
 * GL_MAX_TEXTURE_SIZE answer as a plain GLES 2 phone; a framebuffer is always complete. Drawing and
 * every other call do nothing (unshadowed natives of an instrumented class return defaults).
 */
package com.selrevik.restaurant.device;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.backends.android.AndroidGL20;

@Implements(value = AndroidGL20.class, isInAndroidSdk = false)
public class ShadowAndroidGL20 {
	private static final AtomicInteger names = new AtomicInteger();
	private static final int GL_MAX_TEXTURE_SIZE = 0x0D33, GL_VENDOR = 0x1F00, GL_RENDERER = 0x1F01,
			GL_VERSION = 0x1F02, GL_EXTENSIONS = 0x1F03, GL_SHADING_LANGUAGE_VERSION = 0x8B8C,
			GL_COMPILE_STATUS = 0x8B81, GL_LINK_STATUS = 0x8B82,
			GL_VALIDATE_STATUS = 0x8B83, GL_FRAMEBUFFER_COMPLETE = 0x8CD5;

	private static void generate(int n, IntBuffer out) {
		for (int i = 0; i < n; i++)
			out.put(out.position() + i, names.incrementAndGet());
	}

	@Implementation
	protected void glGenTextures(int n, IntBuffer textures) {
		generate(n, textures);
	}

	@Implementation
	protected void glGenBuffers(int n, IntBuffer buffers) {
		generate(n, buffers);
	}

	@Implementation
	protected void glGenFramebuffers(int n, IntBuffer framebuffers) {
		generate(n, framebuffers);
	}

	@Implementation
	protected void glGenRenderbuffers(int n, IntBuffer renderbuffers) {
		generate(n, renderbuffers);
	}

	@Implementation
	protected int glCreateProgram() {
		return names.incrementAndGet();
	}

	@Implementation
	protected int glCreateShader(int type) {
		return names.incrementAndGet();
	}

	@Implementation
	protected void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GL_LINK_STATUS || pname == GL_VALIDATE_STATUS ? 1 : 0);
	}

	@Implementation
	protected String glGetShaderInfoLog(int shader) {
		return "";
	}

	@Implementation
	protected String glGetProgramInfoLog(int program) {
		return "";
	}

	@Implementation
	protected void glGetIntegerv(int pname, IntBuffer params) {
		params.put(params.position(), pname == GL_MAX_TEXTURE_SIZE ? 4096 : 0);
	}

	@Implementation
	protected String glGetString(int name) {
		switch (name) {
		case GL_VENDOR:
			return "stand-in";
		case GL_RENDERER:
			return "no GPU (Robolectric)";
		case GL_VERSION:
			return "OpenGL ES 2.0";
		case GL_SHADING_LANGUAGE_VERSION:
			return "OpenGL ES GLSL ES 1.00";
		case GL_EXTENSIONS:
			return "";
		default:
			return null;
		}
	}

	@Implementation
	protected int glCheckFramebufferStatus(int target) {
		return GL_FRAMEBUFFER_COMPLETE;
	}
}
