package com.selrevik.restaurant.flash;

import java.io.IOException;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.selrevik.restaurant.flash.FlashLayer.KeyFrame;

/**
 * Reads an animation file. The format:
 *
 * <pre>
 * &lt;flash endTime="27.5" width="70" height="125"&gt;
 *   &lt;track name="body"&gt; &lt;k t="0" x="560" y="8"/&gt; &lt;k t="7" x="0" y="8"/&gt; &lt;/track&gt;
 *   &lt;layer name="eye" region="Girl-eye-01" x="26" y="91" w="5" h="7" track="body"/&gt;
 *   &lt;layer name="leaf" region="Leaves-(up)01"&gt; &lt;k t="0" s="1.5"/&gt; &lt;k t="0.8" x="130" a="0"/&gt; &lt;/layer&gt;
 * &lt;/flash&gt;
 * </pre>
 *
 * Layers come in index order, layer 0 on top. A layer has either its own keyframes or the keyframes
 * of a named track; region, w and h are optional. Keyframe attributes: t (seconds), x, y (offset,
 * default 0), rot (degrees, default 0), s (scale, default 1), a (alpha, default 1).
 */
public class Fanimation2 {

	/** Parses the internal file at path. Runs on the asset loading thread, so it must not touch GL. */
	public static FlashElements getFanimation(String path) {
		Element root;
		try {
			root = new XmlReader().parse(Gdx.files.internal(path));
		} catch (IOException e) {
			throw new GdxRuntimeException("Cannot read animation " + path, e);
		}
		ObjectMap<String, KeyFrame[]> tracks = new ObjectMap<String, KeyFrame[]>();
		for (Element track : root.getChildrenByName("track")) {
			tracks.put(track.getAttribute("name"), readKeys(track));
		}
		Array<Element> layerElements = root.getChildrenByName("layer");
		FlashElements flash = new FlashElements();
		flash.endTime = root.getFloatAttribute("endTime");
		flash.width = root.getFloatAttribute("width", 0);
		flash.height = root.getFloatAttribute("height", 0);
		flash.layersNumer = layerElements.size;
		flash.layers = new FlashLayer[layerElements.size];
		for (int i = 0; i < layerElements.size; i++) {
			Element e = layerElements.get(i);
			FlashLayer layer = new FlashLayer();
			layer.layerName = e.getAttribute("name", "layer" + i);
			layer.regionName = e.getAttribute("region", null);
			if (layer.regionName != null && layer.regionName.length() == 0) {
				layer.regionName = null;
			}
			layer.x = e.getFloatAttribute("x", 0);
			layer.y = e.getFloatAttribute("y", 0);
			layer.width = e.getFloatAttribute("w", 0);
			layer.height = e.getFloatAttribute("h", 0);
			String track = e.getAttribute("track", null);
			if (track == null) {
				layer.keys = readKeys(e);
			} else {
				layer.keys = tracks.get(track);
				if (layer.keys == null) {
					throw new GdxRuntimeException(path + ": layer " + layer.layerName
							+ " names the unknown track " + track);
				}
			}
			flash.layers[i] = layer;
		}
		return flash;
	}

	private static KeyFrame[] readKeys(Element parent) {
		Array<Element> elements = parent.getChildrenByName("k");
		KeyFrame[] keys = new KeyFrame[elements.size];
		for (int i = 0; i < keys.length; i++) {
			Element e = elements.get(i);
			KeyFrame key = new KeyFrame();
			key.time = e.getFloatAttribute("t");
			key.x = e.getFloatAttribute("x", 0);
			key.y = e.getFloatAttribute("y", 0);
			key.rotation = e.getFloatAttribute("rot", 0);
			key.scale = e.getFloatAttribute("s", 1);
			key.alpha = e.getFloatAttribute("a", 1);
			keys[i] = key;
		}
		// Kept in time order, so a frame can be found by walking forward from the first key.
		for (int i = 1; i < keys.length; i++) {
			for (int j = i; j > 0 && keys[j].time < keys[j - 1].time; j--) {
				KeyFrame k = keys[j];
				keys[j] = keys[j - 1];
				keys[j - 1] = k;
			}
		}
		return keys;
	}
}
