// Engine stand-in: file path helper (absolute path of a file on external storage).
package org.andengine.e;

public class a_2 {
    public static String a(String fileName) {
        return android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName;
    }
}
