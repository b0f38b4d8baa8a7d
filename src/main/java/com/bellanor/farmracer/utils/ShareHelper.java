/*
 * Static helpers. saveBitmap writes a bitmap as a quality-100 JPEG to a file path.
 * createShareIntent builds an ACTION_VIEW intent for a link, routed through an app-specific URI
 * scheme when the package it checks for is installed.
 */
package com.bellanor.farmracer.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.andengine.e.e_2;

public final class ShareHelper {
    public static Context appContext;

    public static void saveBitmap(Bitmap bitmap, String uri) throws FileNotFoundException {
        OutputStream stream = null;
        try {
            // uri is used as a plain file path, not parsed as a Uri.
            stream = new FileOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (FileNotFoundException e) {
            // An open failure is logged and rethrown, so the caller sees it and nothing is
            // written.
            org.andengine.e.e.a.a("Error saving file to: " + uri, e);
            throw e;
        } finally {
            // Flush errors are only printed and never reach the caller; e_2.a(stream) runs whether
            // or not the flush succeeded.
            if (stream != null) try {
                stream.flush();
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                e_2.a(stream);
            }
        }
    }

    public static Intent createShareIntent(PackageManager pacman, String data) {
        Uri uri;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which
            // selects plain Uri.parse(data); otherwise data is appended after href= without
            // encoding.
            pacman.getPackageInfo("com.facebook.katana", 0);
            uri = Uri.parse("fb://facewebmodal/f?href=" + data);
        } catch (PackageManager.NameNotFoundException e) {
            uri = Uri.parse(data);
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
