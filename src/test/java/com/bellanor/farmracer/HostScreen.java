/*
 * Builds a text dump of the screen for test assertions. It starts with the current scene's class
 * and, for a BaseScene, its sceneId. Then it walks the entity tree of the scene, of the camera's
 * hud held in o, and of each scene reached by following w(). Each line gives the simple class name
 * and rounded position, plus size and region name for org.andengine.c.e.a shapes and the text of
 * org.andengine.c.g.b_2 entities. Children are indented two spaces deeper than their parent.
 */
package com.bellanor.farmracer;

import com.bellanor.farmracer.accomplishments.ResourceManager;

import java.util.Map;

/** The host's screen: prints the current scene and each visible entity it shows. */
public final class HostScreen {
	private HostScreen() {}

	static android.view.View renderView(FarmRacerActivity activity) {
		return activity.getRenderView();
	}

	static String describe(FarmRacerActivity activity) {
		StringBuilder out = new StringBuilder();
		// A null t() or a null scene gives "(no scene)" and nothing else.
		org.andengine.c.d.e scene = activity.t() == null ? null : activity.t().getScene();
		if (scene == null) return "(no scene)";
		out.append("scene ").append(scene.getClass().getSimpleName());
		if (scene instanceof com.bellanor.farmracer.menu.BaseScene) {
			out.append(" (id ").append(((com.bellanor.farmracer.menu.BaseScene) scene).sceneId).append(')');
		}
		out.append('\n');
		entity(out, scene, "  ");
		org.andengine.b.a.a.a hud = activity.t().getCamera().o;
		if (hud != null) {
			out.append("hud ").append(hud.getClass().getSimpleName()).append('\n');
			entity(out, hud, "  ");
		}
		// w() is followed from scene to scene until it returns null, so nested child scenes are
		// listed in order.
		for (org.andengine.c.d.e child = scene.w(); child != null; child = child.w()) {
			out.append("child scene ").append(child.getClass().getSimpleName()).append('\n');
			entity(out, child, "  ");
		}
		return out.toString();
	}

	private static void entity(StringBuilder out, org.andengine.c.a_2 node, String indent) {
		for (org.andengine.c.a_2 child : node.getChildren()) {
			// A child for which E() is false is skipped together with all of its descendants.
			if (!child.E()) continue;
			out.append(indent).append(child.getClass().getSimpleName())
				.append(String.format(" at %.0f,%.0f", child.getX(), child.getY()));
			if (child instanceof org.andengine.c.e.a) {
				org.andengine.c.e.a shape = (org.andengine.c.e.a) child;
				out.append(String.format(" size %.0fx%.0f", shape.getWidth(), shape.getHeight()));
				String region = regionName(shape.getTextureRegion());
				if (region != null) out.append(" region ").append(region);
			}
			if (child instanceof org.andengine.c.g.b_2) {
				out.append(" text \"").append(((org.andengine.c.g.b_2) child).getText()).append('"');
			}
			out.append('\n');
			entity(out, child, indent + "  ");
		}
	}

	/** The game's own key for a texture region, as ResourceManager registered it. */
	private static String regionName(org.andengine.opengl.c.d.b region) {
		if (region == null) return null;
		for (Map.Entry<String, org.andengine.opengl.c.d.b> e : ResourceManager.getInstance().regions.entrySet()) {
			// Regions are compared by identity, so only the exact object registered in
			// ResourceManager gets its key.
			if (e.getValue() == region) return e.getKey();
		}
		// An unregistered region is named by its b() and c() values, rounded, as in 64x32.
		return String.format("%.0fx%.0f", region.b(), region.c());
	}
}
