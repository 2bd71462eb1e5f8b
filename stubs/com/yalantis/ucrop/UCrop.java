// Stand-in for ucrop's com.yalantis.ucrop.UCrop: no crop screen; start() keeps the whole image and delivers it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final int RESULT_ERROR = 96;
    private final Uri source, destination;
    private final Bundle options = new Bundle();

    private UCrop(Uri source, Uri destination) { this.source = source; this.destination = destination; }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) { return new UCrop(source, destination); }

    /**
     * Options are stored but never read, so uCrop settings such as aspect ratio change nothing.
     */
    public UCrop withOptions(Options o) { options.putAll(o.getOptionBundle()); return this; }
    /** There is no crop screen to load images into. */
    public void setImageEngine(UCropImageEngine engine) {}

    /** Copies the source to the destination, then hands the result to fragment.onActivityResult. */
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent data = new Intent();
        int result = Activity.RESULT_OK;
        try (InputStream in = isFile(source) ? new FileInputStream(source.getPath()) : context.getContentResolver().openInputStream(source);
             OutputStream out = isFile(destination) ? new FileOutputStream(destination.getPath()) : context.getContentResolver().openOutputStream(destination)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            BitmapFactory.Options b = new BitmapFactory.Options();
            b.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(destination.getPath(), b);
            data.putExtra(EXTRA_OUTPUT_URI, destination).putExtra("com.yalantis.ucrop.ImageWidth", b.outWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", b.outHeight);
        } catch (Exception e) {
            result = RESULT_ERROR;
            data.putExtra("com.yalantis.ucrop.Error", e);
        }
        int code = result;
        // The result arrives after start returns; real uCrop starts its crop activity for a result
        // instead.
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, data));
    }

    private static boolean isFile(Uri u) { return "file".equals(u.getScheme()); }

    public static class Options {
        private final Bundle bundle = new Bundle();

        public Bundle getOptionBundle() { return bundle; }
    }
}
