/*
 * Stand-in for the native part of com.badlogic.gdx.math.Matrix4 (libgdx's matrix4.h): mul, inv,
 * det, prj, mulVec, rot in plain Java. Matrices are column-major float[16] as in Matrix4.val.
 */
package com.selrevik.restaurant.device;

import static com.badlogic.gdx.math.Matrix4.*;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.math.Matrix4;

@Implements(value = Matrix4.class, isInAndroidSdk = false)
public class ShadowMatrix4 {
	/** a = a * b */
	@Implementation
	protected static void mul(float[] a, float[] b) {
		float[] t = new float[16];
		for (int row = 0; row < 4; row++)
			for (int col = 0; col < 4; col++) {
				float s = 0;
				for (int k = 0; k < 4; k++)
					s += a[k * 4 + row] * b[col * 4 + k];
				t[col * 4 + row] = s;
			}
		System.arraycopy(t, 0, a, 0, 16);
	}

	@Implementation
	protected static void mulVec(float[] m, float[] v) {
		mulVec(m, v, 0, 1, 3);
	}

	@Implementation
	protected static void mulVec(float[] m, float[] v, int offset, int count, int stride) {
		for (int i = 0, o = offset; i < count; i++, o += stride) {
			float x = v[o], y = v[o + 1], z = v[o + 2];
			v[o] = x * m[M00] + y * m[M01] + z * m[M02] + m[M03];
			v[o + 1] = x * m[M10] + y * m[M11] + z * m[M12] + m[M13];
			v[o + 2] = x * m[M20] + y * m[M21] + z * m[M22] + m[M23];
		}
	}

	@Implementation
	protected static void prj(float[] m, float[] v) {
		prj(m, v, 0, 1, 3);
	}

	@Implementation
	protected static void prj(float[] m, float[] v, int offset, int count, int stride) {
		for (int i = 0, o = offset; i < count; i++, o += stride) {
			float x = v[o], y = v[o + 1], z = v[o + 2];
			float w = 1f / (x * m[M30] + y * m[M31] + z * m[M32] + m[M33]);
			v[o] = (x * m[M00] + y * m[M01] + z * m[M02] + m[M03]) * w;
			v[o + 1] = (x * m[M10] + y * m[M11] + z * m[M12] + m[M13]) * w;
			v[o + 2] = (x * m[M20] + y * m[M21] + z * m[M22] + m[M23]) * w;
		}
	}

	@Implementation
	protected static void rot(float[] m, float[] v) {
		rot(m, v, 0, 1, 3);
	}

	@Implementation
	protected static void rot(float[] m, float[] v, int offset, int count, int stride) {
		for (int i = 0, o = offset; i < count; i++, o += stride) {
			float x = v[o], y = v[o + 1], z = v[o + 2];
			v[o] = x * m[M00] + y * m[M01] + z * m[M02];
			v[o + 1] = x * m[M10] + y * m[M11] + z * m[M12];
			v[o + 2] = x * m[M20] + y * m[M21] + z * m[M22];
		}
	}

	@Implementation
	protected static float det(float[] m) {
		float d = 0;
		for (int col = 0; col < 4; col++)
			d += m[col * 4] * cofactor(m, 0, col);
		return d;
	}

	/** Cofactor of the element at (row, col), where element (r, c) is m[c * 4 + r]. */
	private static float cofactor(float[] m, int row, int col) {
		float[] s = new float[9];
		int n = 0;
		for (int c = 0; c < 4; c++)
			for (int r = 0; r < 4; r++)
				if (r != row && c != col)
					s[n++] = m[c * 4 + r];
		// s is the 3x3 minor in column-major order
		float minor = s[0] * (s[4] * s[8] - s[7] * s[5]) - s[3] * (s[1] * s[8] - s[7] * s[2])
				+ s[6] * (s[1] * s[5] - s[4] * s[2]);
		return (row + col) % 2 == 0 ? minor : -minor;
	}

	/** Inverts m in place; false (m untouched) when it is singular. */
	@Implementation
	protected static boolean inv(float[] m) {
		float d = det(m);
		if (d == 0)
			return false;
		float[] t = new float[16];
		for (int row = 0; row < 4; row++)
			for (int col = 0; col < 4; col++)
				t[col * 4 + row] = cofactor(m, col, row) / d; // adjugate: transposed cofactors
		System.arraycopy(t, 0, m, 0, 16);
		return true;
	}
}
