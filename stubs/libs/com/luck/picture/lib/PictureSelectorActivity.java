/*
 * Stand-in for PictureSelector's picker screen (com.luck.picture.lib): a window-less activity that
 * opens the system picker, copies what the user picked into the app's cache (so the caller gets a
 * file path) and returns it as an ArrayList of entity.LocalMedia in the extra
 * "extra_result_media", with RESULT_OK; RESULT_CANCELED when nothing usable was picked.
 * Needs a manifest entry (see PictureSelectionModel, which starts it).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    static final String IMAGES_ONLY = "picture.images_only";
    static final String SINGLE = "picture.single";
    static final String LOCAL_ONLY = "picture.local_only";
    static final String OPENABLE = "picture.openable";
    static final String GALLERY = "picture.gallery";
    static final String CHOOSER = "picture.chooser";
    static final String KEEP_NAME = "picture.keep_name";
    static final String NO_GIF = "picture.no_gif";
    static final String SKIP_EMPTY = "picture.skip_empty";
    static final String EXTERNAL_CACHE = "picture.external_cache";
    static final String CLEAR_OLD = "picture.clear_old";
    static final String SKIP_UNREADABLE = "picture.skip_unreadable";

    private static final int PICK = 1;
    private static final String COPY_DIR = "picture_selector";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The picker is already open; its result comes to onActivityResult.
            return;
        }
        try {
            // Unlike the real PictureSelectorActivity, which shows its own grid of the device's
            // media, this stub shows no picker of its own and hands the pick to the system picker
            // or chooser.
            startActivityForResult(pickerIntent(), PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private boolean option(String name) {
        return getIntent().getBooleanExtra(name, false);
    }

    private Intent pickerIntent() {
        boolean imagesOnly = option(IMAGES_ONLY);
        Intent pick;
        if (option(GALLERY)) {
            pick = new Intent(Intent.ACTION_PICK);
            pick.setDataAndType(imagesOnly ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Files.getContentUri("external"), imagesOnly ? "image/*" : "*/*");
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType(imagesOnly ? "image/*" : "*/*");
            if (option(OPENABLE)) {
                pick.addCategory(Intent.CATEGORY_OPENABLE);
            }
        }
        if (!imagesOnly) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !option(SINGLE));
        if (option(LOCAL_ONLY)) {
            pick.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        }
        return option(CHOOSER) ? Intent.createChooser(pick, null) : pick;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        ArrayList<LocalMedia> picked = null;
        if (resultCode == RESULT_OK && data != null) {
            picked = collect(data);
        }
        if (picked == null || picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, picked));
        }
        finish();
    }

    /** The picked items as local files, or null when one could not be read (and c() was not set). */
    private ArrayList<LocalMedia> collect(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        if (data.getData() != null && !uris.contains(data.getData())) {
            uris.add(0, data.getData());
        }
        if (option(SINGLE) && uris.size() > 1) {
            uris = uris.subList(0, 1);
        }
        File dir = copyDir();
        ArrayList<LocalMedia> result = new ArrayList<>();
        int index = 0;
        for (Uri uri : uris) {
            String mime = mimeType(uri);
            if (option(IMAGES_ONLY) && (mime == null || !mime.startsWith("image/"))) {
                continue;
            }
            if (option(NO_GIF) && "image/gif".equals(mime)) {
                continue;
            }
            File file;
            try {
                file = toFile(uri, mime, dir, index++);
            } catch (IOException | SecurityException e) {
                if (option(SKIP_UNREADABLE)) {
                    continue;
                }
                return null;
            }
            if (option(SKIP_EMPTY) && file.length() == 0) {
                continue;
            }
            result.add(new LocalMedia(file.getAbsolutePath(), mime));
        }
        return result;
    }

    private File copyDir() {
        File base = option(EXTERNAL_CACHE) && getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File dir = new File(base, COPY_DIR);
        if (option(CLEAR_OLD)) {
            File[] old = dir.listFiles();
            if (old != null) {
                for (File file : old) {
                    file.delete();
                }
            }
        }
        dir.mkdirs();
        return dir;
    }

    private String mimeType(Uri uri) {
        String mime = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            mime = getContentResolver().getType(uri);
        }
        if (mime == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (extension != null && !extension.isEmpty()) {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
        }
        return mime;
    }

    /** A file: URI is used where it is; other content is copied into dir. */
    private File toFile(Uri uri, String mime, File dir, int index) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            File file = new File(uri.getPath());
            if (!file.canRead()) {
                throw new IOException("cannot read " + file);
            }
            return file;
        }
        File target = new File(dir, fileName(uri, mime, index));
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no content for " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return target;
    }

    private String fileName(Uri uri, String mime, int index) {
        if (option(KEEP_NAME)) {
            String name = displayName(uri);
            if (name != null) {
                name = name.replaceAll("[\\\\/:*?\"<>|]", "_");
                if (!name.isEmpty() && !name.equals(".") && !name.equals("..")) {
                    return name;
                }
            }
        }
        String extension = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        return "IMG_" + System.currentTimeMillis() + "_" + index + (extension == null ? "" : "." + extension);
    }

    private String displayName(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // Not every provider answers the openable columns.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getLastPathSegment();
    }
}
