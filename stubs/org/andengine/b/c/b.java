// Engine stand-in: engine options (orientation, resolution policy, camera and option groups).
package org.andengine.b.c;

public class b {
    public final e orientation;
    public final org.andengine.b.c.a.a policy;
    public final org.andengine.b.a.c camera;
    public final Option h_3 = new Option();
    public final CountOption f = new CountOption();
    public final AudioOptions g = new AudioOptions();

    public b(e orientation, org.andengine.b.c.a.a policy, org.andengine.b.a.c camera) {
        this.orientation = orientation;
        this.policy = policy;
        this.camera = camera;
    }
}
