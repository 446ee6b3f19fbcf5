/*
 * AssetManager loader that builds a FlashElements from a flash XML path by calling
 * Fanimation2.getFanimation in the asynchronous step and returning the result in the synchronous
 * step. The built object passes between the two steps through the flashElements field, so one
 * loader instance carries one file at a time.
 */
package com.selrevik.restaurant.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.selrevik.restaurant.flash.Fanimation2;
import com.selrevik.restaurant.flash.FlashElements;

public class FlashElementsLoader extends
		AsynchronousAssetLoader<FlashElements, FlashElementsLoader.FlashElementsParameter> {

	/**
	 * Adds no options; it only gives the loader its parameter type.
	 */
	static public class FlashElementsParameter extends AssetLoaderParameters<FlashElements> { }
	private FlashElements flashElements;
	public FlashElementsLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, FlashElementsParameter parameter) {
		// Returning null tells AssetManager this asset has no dependencies to load first.
		return null;
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, FlashElementsParameter parameter) {
		// AssetManager runs loadAsync off the render thread, so the XML is parsed here while
		// loadSync only hands over the stored result.
		flashElements = Fanimation2.getFanimation(fileName);
	}

	@Override
	public FlashElements loadSync(AssetManager manager, String fileName, FileHandle file, FlashElementsParameter parameter) {
		return flashElements;
	}

}
