// Engine stand-in: texture-pack loader (reads <texturepack image= width= height=><region id= x= y= width= height=/></texturepack>).
package org.andengine.e.j;

import android.content.res.AssetManager;
import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class b {
    private final AssetManager assets;
    private final org.andengine.opengl.c.TextureManager textureManager;

    public b(AssetManager assets, org.andengine.opengl.c.TextureManager textureManager) {
        this.assets = assets;
        this.textureManager = textureManager;
    }

    public a_2 a(String xmlAssetPath, String assetBasePath) throws org.andengine.e.j.a.a {
        try (InputStream in = assets.open(xmlAssetPath)) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            // Pixel format and filtering are fixed here, while AndEngine's texture-pack parser
            // reads them from attributes in the pack's XML.
            org.andengine.opengl.c.a.a.a_2 texture = new org.andengine.opengl.c.a.a.a_2(textureManager,
                    Integer.parseInt(root.getAttribute("width")), Integer.parseInt(root.getAttribute("height")),
                    org.andengine.opengl.c.b.b.RGBA_8888, org.andengine.opengl.c.f.b);
            texture.sources.add(new org.andengine.opengl.c.a.a.a.AssetSource(assets, assetBasePath + root.getAttribute("image")));
            e library = new e();
            NodeList regions = root.getElementsByTagName("region");
            for (int n = 0; n < regions.getLength(); n++) {
                Element region = (Element) regions.item(n);
                // Regions keep only their rectangle, while AndEngine's texture-pack regions also
                // record whether they are rotated or trimmed.
                library.put(Integer.parseInt(region.getAttribute("id")), new org.andengine.opengl.c.d.c(texture,
                        Float.parseFloat(region.getAttribute("x")), Float.parseFloat(region.getAttribute("y")),
                        Float.parseFloat(region.getAttribute("width")), Float.parseFloat(region.getAttribute("height"))));
            }
            return new a_2(texture, library);
        } catch (Exception e) {
            throw new org.andengine.e.j.a.a("Failed loading texture pack: " + xmlAssetPath, e);
        }
    }
}
