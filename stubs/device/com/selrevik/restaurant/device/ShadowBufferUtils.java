/*
 * Stand-in for the native part of com.badlogic.gdx.utils.BufferUtils (memcpy/malloc in libgdx's
 * jni code): copyJni, newDisposableByteBuffer, freeMemory, clear, getBufferAddress in plain Java.
 * Offsets and counts are in bytes, as the native code takes them (except the first copyJni, which
 * takes a float count and a float offset and writes at the start of the buffer).
 */
package com.selrevik.restaurant.device;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.utils.BufferUtils;

@Implements(value = BufferUtils.class, isInAndroidSdk = false)
public class ShadowBufferUtils {
	@Implementation
	protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
		// The memory comes from the JVM's own direct allocation rather than native malloc, so the
		// garbage collector reclaims it, and freeMemory below has nothing to release.
		return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
	}

	@Implementation
	protected static void freeMemory(ByteBuffer buffer) {
	}

	@Implementation
	protected static long getBufferAddress(Buffer buffer) {
		// Gives an identity hash, not the memory address the native code returns; it only tells
		// buffers apart and cannot be used to reach their contents.
		return System.identityHashCode(buffer);
	}

	@Implementation
	protected static void clear(ByteBuffer buffer, int numBytes) {
		ByteBuffer memory = (ByteBuffer) range(buffer, 0, numBytes);
		while (memory.hasRemaining())
			memory.put((byte) 0);
	}

	@Implementation
	protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
		write(floats(src, offset * 4, numFloats * 4), dst, 0);
	}

	@Implementation
	protected static void copyJni(byte[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		write(ByteBuffer.wrap(src, srcOffset, numBytes).slice(), dst, dstOffset);
	}

	@Implementation
	protected static void copyJni(char[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		b.asCharBuffer().put(src, srcOffset / 2, numBytes / 2);
		write(b, dst, dstOffset);
	}

	@Implementation
	protected static void copyJni(short[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		b.asShortBuffer().put(src, srcOffset / 2, numBytes / 2);
		write(b, dst, dstOffset);
	}

	@Implementation
	protected static void copyJni(int[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		b.asIntBuffer().put(src, srcOffset / 4, numBytes / 4);
		write(b, dst, dstOffset);
	}

	@Implementation
	protected static void copyJni(long[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		b.asLongBuffer().put(src, srcOffset / 8, numBytes / 8);
		write(b, dst, dstOffset);
	}

	@Implementation
	protected static void copyJni(float[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		write(floats(src, srcOffset, numBytes), dst, dstOffset);
	}

	@Implementation
	protected static void copyJni(double[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		b.asDoubleBuffer().put(src, srcOffset / 8, numBytes / 8);
		write(b, dst, dstOffset);
	}

	@Implementation
	protected static void copyJni(Buffer src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		write(read(src, srcOffset, numBytes), dst, dstOffset);
	}

	private static ByteBuffer bytes(int n) {
		return ByteBuffer.allocate(n).order(ByteOrder.nativeOrder());
	}

	private static ByteBuffer floats(float[] src, int byteOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		b.asFloatBuffer().put(src, byteOffset / 4, numBytes / 4);
		return b;
	}

	/** The numBytes bytes at byteOffset from the start of src, as memory holds them. */
	private static ByteBuffer read(Buffer src, int byteOffset, int numBytes) {
		if (src instanceof ByteBuffer) {
			ByteBuffer d = ((ByteBuffer) src).duplicate();
			d.clear().position(byteOffset).limit(byteOffset + numBytes);
			return d.slice();
		}
		ByteBuffer b = bytes(numBytes);
		if (src instanceof FloatBuffer)
			b.asFloatBuffer().put((FloatBuffer) range(src, byteOffset / 4, numBytes / 4));
		else if (src instanceof ShortBuffer)
			b.asShortBuffer().put((ShortBuffer) range(src, byteOffset / 2, numBytes / 2));
		else if (src instanceof CharBuffer)
			b.asCharBuffer().put((CharBuffer) range(src, byteOffset / 2, numBytes / 2));
		else if (src instanceof IntBuffer)
			b.asIntBuffer().put((IntBuffer) range(src, byteOffset / 4, numBytes / 4));
		else if (src instanceof LongBuffer)
			b.asLongBuffer().put((LongBuffer) range(src, byteOffset / 8, numBytes / 8));
		else if (src instanceof DoubleBuffer)
			b.asDoubleBuffer().put((DoubleBuffer) range(src, byteOffset / 8, numBytes / 8));
		return b;
	}

	private static Buffer range(Buffer b, int from, int count) {
		Buffer d = duplicate(b);
		d.clear();
		d.position(from);
		d.limit(from + count);
		return d;
	}

	private static Buffer duplicate(Buffer b) {
		if (b instanceof ByteBuffer)
			return ((ByteBuffer) b).duplicate();
		if (b instanceof FloatBuffer)
			return ((FloatBuffer) b).duplicate();
		if (b instanceof ShortBuffer)
			return ((ShortBuffer) b).duplicate();
		if (b instanceof CharBuffer)
			return ((CharBuffer) b).duplicate();
		if (b instanceof IntBuffer)
			return ((IntBuffer) b).duplicate();
		if (b instanceof LongBuffer)
			return ((LongBuffer) b).duplicate();
		return ((DoubleBuffer) b).duplicate();
	}

	/** Writes all remaining bytes of src (native order) into dst at byteOffset from its start. */
	private static void write(ByteBuffer src, Buffer dst, int byteOffset) {
		int n = src.remaining();
		src = src.slice().order(ByteOrder.nativeOrder());
		// For a destination that is not a ByteBuffer, the byte offset and count become element
		// positions by integer division. A byte offset that is not a multiple of the element size
		// therefore lands on the element before it, whereas the native memcpy writes at that exact
		// byte.
		if (dst instanceof ByteBuffer)
			((ByteBuffer) range(dst, byteOffset, n)).put(src);
		else if (dst instanceof FloatBuffer)
			((FloatBuffer) range(dst, byteOffset / 4, n / 4)).put(src.asFloatBuffer());
		else if (dst instanceof ShortBuffer)
			((ShortBuffer) range(dst, byteOffset / 2, n / 2)).put(src.asShortBuffer());
		else if (dst instanceof CharBuffer)
			((CharBuffer) range(dst, byteOffset / 2, n / 2)).put(src.asCharBuffer());
		else if (dst instanceof IntBuffer)
			((IntBuffer) range(dst, byteOffset / 4, n / 4)).put(src.asIntBuffer());
		else if (dst instanceof LongBuffer)
			((LongBuffer) range(dst, byteOffset / 8, n / 8)).put(src.asLongBuffer());
		else if (dst instanceof DoubleBuffer)
			((DoubleBuffer) range(dst, byteOffset / 8, n / 8)).put(src.asDoubleBuffer());
	}
}
