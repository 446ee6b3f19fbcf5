/*
 * Stand-in for the native part of com.badlogic.gdx.graphics.g2d.Gdx2DPixmap (libgdx's gdx2d):
 * images are decoded with javax.imageio and kept in direct ByteBuffers in gdx2d's pixel layouts;
 * clear, get/setPixel, drawPixmap (with scaling and blending), line/rect/circle/triangle drawing,
 * setBlend and setScale work on them in plain Java. Colours passed in and out are RGBA8888 ints.
 */
package com.selrevik.restaurant.device;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

@Implements(value = Gdx2DPixmap.class, isInAndroidSdk = false)
public class ShadowGdx2DPixmap {
	private static final int ALPHA = 1, LUMINANCE_ALPHA = 2, RGB888 = 3, RGBA8888 = 4, RGB565 = 5, RGBA4444 = 6;
	private static final Map<Long, Image> images = new ConcurrentHashMap<>();
	private static final AtomicLong addresses = new AtomicLong(0x1000);
	private static volatile boolean blend = false; // gdx2d starts with BLEND_NONE
	private static volatile boolean linear = false;
	private static volatile String failure = "";

	private static final class Image {
		final int width, height, format, bpp;
		final ByteBuffer pixels;

		Image(int width, int height, int format) {
			this.width = width;
			this.height = height;
			this.format = format;
			this.bpp = bytesPerPixel(format);
			this.pixels = ByteBuffer.allocateDirect(width * height * bpp).order(ByteOrder.nativeOrder());
		}

		int get(int x, int y) {
			int i = (y * width + x) * bpp;
			switch (format) {
			case ALPHA:
				return 0xffffff00 | (pixels.get(i) & 0xff);
			case LUMINANCE_ALPHA: {
				int l = pixels.get(i) & 0xff;
				return (l << 24) | (l << 16) | (l << 8) | (pixels.get(i + 1) & 0xff);
			}
			case RGB888:
				return ((pixels.get(i) & 0xff) << 24) | ((pixels.get(i + 1) & 0xff) << 16)
						| ((pixels.get(i + 2) & 0xff) << 8) | 0xff;
			case RGB565: {
				int c = pixels.getShort(i) & 0xffff;
				int r = (c >> 11) & 0x1f, g = (c >> 5) & 0x3f, b = c & 0x1f;
				return ((r << 3 | r >> 2) << 24) | ((g << 2 | g >> 4) << 16) | ((b << 3 | b >> 2) << 8) | 0xff;
			}
			case RGBA4444: {
				int c = pixels.getShort(i) & 0xffff;
				return ((c >> 12 & 0xf) * 0x11 << 24) | ((c >> 8 & 0xf) * 0x11 << 16) | ((c >> 4 & 0xf) * 0x11 << 8)
						| (c & 0xf) * 0x11;
			}
			default:
				return ((pixels.get(i) & 0xff) << 24) | ((pixels.get(i + 1) & 0xff) << 16)
						| ((pixels.get(i + 2) & 0xff) << 8) | (pixels.get(i + 3) & 0xff);
			}
		}

		void set(int x, int y, int c) {
			if (x < 0 || y < 0 || x >= width || y >= height)
				return;
			int i = (y * width + x) * bpp;
			int r = c >>> 24, g = c >> 16 & 0xff, b = c >> 8 & 0xff, a = c & 0xff;
			switch (format) {
			case ALPHA:
				pixels.put(i, (byte) a);
				break;
			case LUMINANCE_ALPHA:
				pixels.put(i, (byte) (int) (0.2126f * r + 0.7152f * g + 0.0722f * b));
				pixels.put(i + 1, (byte) a);
				break;
			case RGB888:
				pixels.put(i, (byte) r).put(i + 1, (byte) g).put(i + 2, (byte) b);
				break;
			case RGB565:
				pixels.putShort(i, (short) ((r >> 3) << 11 | (g >> 2) << 5 | b >> 3));
				break;
			case RGBA4444:
				pixels.putShort(i, (short) ((r >> 4) << 12 | (g >> 4) << 8 | (b >> 4) << 4 | a >> 4));
				break;
			default:
				pixels.put(i, (byte) r).put(i + 1, (byte) g).put(i + 2, (byte) b).put(i + 3, (byte) a);
			}
		}

		/** A drawing operation's pixel: blended over the old one when blending is on. */
		void draw(int x, int y, int c) {
			if (x < 0 || y < 0 || x >= width || y >= height)
				return;
			set(x, y, blend ? over(c, get(x, y)) : c);
		}
	}

	private static int bytesPerPixel(int format) {
		switch (format) {
		case ALPHA:
			return 1;
		case LUMINANCE_ALPHA:
		case RGB565:
		case RGBA4444:
			return 2;
		case RGB888:
			return 3;
		default:
			return 4;
		}
	}

	/** gdx2d's SRC_OVER blend of RGBA8888 colours. */
	private static int over(int src, int dst) {
		int sa = src & 0xff, da = dst & 0xff;
		int r = (dst >>> 24) + sa * ((src >>> 24) - (dst >>> 24)) / 255;
		int g = (dst >> 16 & 0xff) + sa * ((src >> 16 & 0xff) - (dst >> 16 & 0xff)) / 255;
		int b = (dst >> 8 & 0xff) + sa * ((src >> 8 & 0xff) - (dst >> 8 & 0xff)) / 255;
		int a = (int) ((1f - (1f - sa / 255f) * (1f - da / 255f)) * 255);
		return r << 24 | g << 16 | b << 8 | a;
	}

	private static ByteBuffer register(long[] nativeData, Image image) {
		// The address is a counter value that steps by 0x10, not a pointer to a gdx2d pixmap
		// struct; it only serves as the key into images.
		long address = addresses.getAndAdd(0x10);
		images.put(address, image);
		nativeData[0] = address;
		nativeData[1] = image.width;
		nativeData[2] = image.height;
		nativeData[3] = image.format;
		return image.pixels;
	}

	@Implementation
	protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int requestedFormat) {
		BufferedImage decoded;
		try {
			// Decoding goes through javax.imageio instead of stb_image, so the set of readable
			// formats differs, and so does the failure text. A stream that ImageIO does not
			// recognise gives the fixed text below rather than stb_image's own reason.
			decoded = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
		} catch (Exception e) {
			failure = String.valueOf(e);
			return null;
		}
		if (decoded == null) {
			failure = "unknown image format";
			return null;
		}
		int format = requestedFormat;
		boolean gray = decoded.getColorModel().getNumColorComponents() == 1;
		boolean alpha = decoded.getColorModel().hasAlpha();
		if (format == 0)
			format = gray ? (alpha ? LUMINANCE_ALPHA : ALPHA) : (alpha ? RGBA8888 : RGB888);
		Image image = new Image(decoded.getWidth(), decoded.getHeight(), format);
		int[] row = new int[image.width];
		for (int y = 0; y < image.height; y++) {
			decoded.getRGB(0, y, image.width, 1, row, 0, image.width);
			for (int x = 0; x < image.width; x++) {
				int argb = row[x];
				// stb_image hands the value of an image without alpha read as one channel over as alpha
				image.set(x, y, format == ALPHA && !alpha ? 0xffffff00 | (argb & 0xff) : argb << 8 | argb >>> 24);
			}
		}
		return register(nativeData, image);
	}

	@Implementation
	protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
		return register(nativeData, new Image(width, height, format));
	}

	@Implementation
	protected static void free(long pixmap) {
		// Only drops the map entry. The pixel buffer stays usable for anyone still holding it
		// until the garbage collector takes it, whereas the native free releases that memory at
		// once.
		images.remove(pixmap);
	}

	@Implementation
	protected static void clear(long pixmap, int color) {
		Image image = images.get(pixmap);
		for (int y = 0; y < image.height; y++)
			for (int x = 0; x < image.width; x++)
				image.set(x, y, color);
	}

	@Implementation
	protected static void setPixel(long pixmap, int x, int y, int color) {
		images.get(pixmap).draw(x, y, color);
	}

	@Implementation
	protected static int getPixel(long pixmap, int x, int y) {
		Image image = images.get(pixmap);
		if (x < 0 || y < 0 || x >= image.width || y >= image.height)
			return 0;
		return image.get(x, y);
	}

	@Implementation
	protected static void drawLine(long pixmap, int x, int y, int x2, int y2, int color) {
		Image image = images.get(pixmap);
		int dx = Math.abs(x2 - x), dy = -Math.abs(y2 - y), sx = x < x2 ? 1 : -1, sy = y < y2 ? 1 : -1;
		int err = dx + dy;
		while (true) {
			image.draw(x, y, color);
			if (x == x2 && y == y2)
				break;
			int e2 = 2 * err;
			if (e2 >= dy) {
				err += dy;
				x += sx;
			}
			if (e2 <= dx) {
				err += dx;
				y += sy;
			}
		}
	}

	@Implementation
	protected static void drawRect(long pixmap, int x, int y, int width, int height, int color) {
		drawLine(pixmap, x, y, x + width - 1, y, color);
		drawLine(pixmap, x, y + height - 1, x + width - 1, y + height - 1, color);
		drawLine(pixmap, x, y + 1, x, y + height - 2, color);
		drawLine(pixmap, x + width - 1, y + 1, x + width - 1, y + height - 2, color);
	}

	@Implementation
	protected static void fillRect(long pixmap, int x, int y, int width, int height, int color) {
		Image image = images.get(pixmap);
		for (int j = Math.max(y, 0); j < Math.min(y + height, image.height); j++)
			for (int i = Math.max(x, 0); i < Math.min(x + width, image.width); i++)
				image.draw(i, j, color);
	}

	@Implementation
	protected static void drawCircle(long pixmap, int cx, int cy, int radius, int color) {
		Image image = images.get(pixmap);
		int x = radius, y = 0, err = 1 - radius;
		while (x >= y) {
			int[][] points = { { x, y }, { y, x }, { -y, x }, { -x, y }, { -x, -y }, { -y, -x }, { y, -x }, { x, -y } };
			for (int[] p : points)
				image.draw(cx + p[0], cy + p[1], color);
			y++;
			if (err < 0)
				err += 2 * y + 1;
			else {
				x--;
				err += 2 * (y - x) + 1;
			}
		}
	}

	@Implementation
	protected static void fillCircle(long pixmap, int cx, int cy, int radius, int color) {
		Image image = images.get(pixmap);
		for (int y = -radius; y <= radius; y++)
			for (int x = -radius; x <= radius; x++)
				if (x * x + y * y <= radius * radius)
					image.draw(cx + x, cy + y, color);
	}

	@Implementation
	protected static void fillTriangle(long pixmap, int x1, int y1, int x2, int y2, int x3, int y3, int color) {
		Image image = images.get(pixmap);
		int minX = Math.min(x1, Math.min(x2, x3)), maxX = Math.max(x1, Math.max(x2, x3));
		int minY = Math.min(y1, Math.min(y2, y3)), maxY = Math.max(y1, Math.max(y2, y3));
		for (int y = minY; y <= maxY; y++)
			for (int x = minX; x <= maxX; x++) {
				long a = (long) (x2 - x1) * (y - y1) - (long) (y2 - y1) * (x - x1);
				long b = (long) (x3 - x2) * (y - y2) - (long) (y3 - y2) * (x - x2);
				long c = (long) (x1 - x3) * (y - y3) - (long) (y1 - y3) * (x - x3);
				if ((a >= 0 && b >= 0 && c >= 0) || (a <= 0 && b <= 0 && c <= 0))
					image.draw(x, y, color);
			}
	}

	@Implementation
	protected static void drawPixmap(long src, long dst, int srcX, int srcY, int srcWidth, int srcHeight, int dstX,
			int dstY, int dstWidth, int dstHeight) {
		Image from = images.get(src), to = images.get(dst);
		if (srcWidth <= 0 || srcHeight <= 0 || dstWidth <= 0 || dstHeight <= 0)
			return;
		for (int j = 0; j < dstHeight; j++) {
			int y = dstY + j;
			if (y < 0 || y >= to.height)
				continue;
			for (int i = 0; i < dstWidth; i++) {
				int x = dstX + i;
				if (x < 0 || x >= to.width)
					continue;
				// With linear scaling on, this only moves the sample to the centre of the source
				// cell and still copies a single source pixel. gdx2d's linear scaling blends
				// neighbouring source pixels bilinearly, so scaled results differ from a phone's.
				int sx = srcX + (int) ((i + (linear ? 0.5f : 0f)) * srcWidth / (float) dstWidth);
				int sy = srcY + (int) ((j + (linear ? 0.5f : 0f)) * srcHeight / (float) dstHeight);
				if (sx < 0 || sy < 0 || sx >= from.width || sy >= from.height)
					continue;
				to.draw(x, y, from.get(sx, sy));
			}
		}
	}

	@Implementation
	protected static void setBlend(int blending) {
		blend = blending != 0;
	}

	@Implementation
	protected static void setScale(int scale) {
		linear = scale != 0;
	}

	@Implementation
	protected static String getFailureReason() {
		return failure;
	}
}
