// Play services stand-in: an API descriptor (games, drive) whose builder adds no scopes.
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

public final class a {
    public final com.google.android.gms.common.api.a.e a = new com.google.android.gms.common.api.a.e();

    public static class e {
        public List<String> a(Object options) {
            return new ArrayList<>();
        }
    }
}
