/*
 * Builds the project's TextureAtlas for the AssetManager in a single synchronous step. The manager
 * runs that step on the rendering thread, so the page textures can be created there. The optional
 * parameter picks one pixel format for every page.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Array;

/**
 * Loads the project's TextureAtlas for the AssetManager. Pages load in the parameter's format, or
 * in each page's own format when none is given.
 */
public class TextureAtlasLoader extends SynchronousAssetLoader<TextureAtlas, TextureAtlasLoader.TextureAtlasParameter> {

	static public class TextureAtlasParameter extends AssetLoaderParameters<TextureAtlas> {
		public Pixmap.Format format;
	}

	public TextureAtlasLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public TextureAtlas load(AssetManager manager, String fileName, FileHandle file, TextureAtlasParameter parameter) {
		FileHandle packFile = resolve(fileName);
		// A missing parameter and a parameter with no format are handled alike, and each page
		// keeps its own format.
		if (parameter == null || parameter.format == null)
			return new TextureAtlas(packFile);
		return new TextureAtlas(packFile, parameter.format);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TextureAtlasParameter parameter) {
		// Nothing else is queued first, because the pack file and its pages are read inside load
		// itself.
		return null;
	}
}
