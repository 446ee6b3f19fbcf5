package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;

/**
 * The project's atlas: libGDX's TextureAtlas that can also load its pages in a given pixel format,
 * e.g. RGBA4444 on low-quality devices.
 */
public class TextureAtlas extends com.badlogic.gdx.graphics.g2d.TextureAtlas {

	public TextureAtlas(FileHandle packFile) {
		super(packFile);
	}

	public TextureAtlas(FileHandle packFile, Pixmap.Format format) {
		super(loadPages(new TextureAtlasData(packFile, packFile.parent(), false), format));
	}

	private static TextureAtlasData loadPages(TextureAtlasData data, Pixmap.Format format) {
		for (Page page : data.getPages())
			page.texture = new Texture(page.textureFile, format, page.useMipMaps);
		return data;
	}
}
