/*
 * Parses an asset with the DOM parser and fills a new SpriteGrid's animations, timelines and keys
 * in document order. Every millisecond value is divided by 1000 to give seconds. Each key
 * contributes only its first object, read through the attributes file, x, y and angle. Any failure
 * is wrapped in a RuntimeException naming the file: a missing asset, bad XML, a missing or
 * non-numeric attribute, or a key with no object.
 */
package com.bellanor.farmracer.utils;

import android.content.Context;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads an animation file from gfx/game/ into a SpriteGrid. The form read:
 * <scml><entity><animation length="ms"><timeline><key time="ms">
 * <object file="texture index" x="px" y="px" angle="deg"/></key>...</timeline>...</animation>
 * </entity></scml>
 */
public final class ScmlLoader {
    private ScmlLoader() {
    }

    public static SpriteGrid load(Context context, String fileName) {
        SpriteGrid grid = new SpriteGrid();
        try {
            InputStream in = context.getAssets().open("gfx/game/" + fileName);
            try {
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                // getElementsByTagName matches at any depth, so animations are found anywhere in
                // the document and timelines anywhere under their animation.
                NodeList animations = document.getElementsByTagName("animation");
                for (int a = 0; a < animations.getLength(); ++a) {
                    Element animationElement = (Element) animations.item(a);
                    // A length of 1500 ms becomes an animation of 1.5 s.
                    SpriteGrid.Animation animation = new SpriteGrid.Animation(Float.parseFloat(animationElement.getAttribute("length")) / 1000f);
                    NodeList timelines = animationElement.getElementsByTagName("timeline");
                    for (int t = 0; t < timelines.getLength(); ++t) {
                        SpriteGrid.Timeline timeline = new SpriteGrid.Timeline();
                        NodeList keys = ((Element) timelines.item(t)).getElementsByTagName("key");
                        for (int k = 0; k < keys.getLength(); ++k) {
                            Element key = (Element) keys.item(k);
                            Element object = (Element) key.getElementsByTagName("object").item(0);
                            timeline.keys.add(new SpriteGrid.Key(Float.parseFloat(key.getAttribute("time")) / 1000f,
                                    Integer.parseInt(object.getAttribute("file")), Float.parseFloat(object.getAttribute("x")),
                                    Float.parseFloat(object.getAttribute("y")), Float.parseFloat(object.getAttribute("angle"))));
                        }
                        animation.timelines.add(timeline);
                    }
                    grid.animations.add(animation);
                }
            } finally {
                // Closed in finally, so the stream is released even when parsing throws.
                in.close();
            }
        } catch (Exception e) {
            throw new RuntimeException("Cannot read gfx/game/" + fileName, e);
        }
        return grid;
    }
}
