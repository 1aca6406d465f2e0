// Stand-in for androidx.core's FileProvider (androidx.core is not on Maven Central): maps files to content URIs from the paths resource.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shares files under the roots of its "android.support.FILE_PROVIDER_PATHS" meta-data as
 * content://authority/rootName/relative/path, and serves them read-only.
 */
public class FileProvider extends ContentProvider {

    /** The content URI of a file; a file outside every configured root is an IllegalArgumentException. */
    public static Uri getUriForFile(Context context, File file, String authority) {
        String path = canonical(file);
        String bestName = null;
        String bestRoot = null;
        for (Map.Entry<String, File> root : roots(context, authority).entrySet()) {
            String rootPath = root.getValue().getPath();
            if (contains(rootPath, path) && (bestRoot == null || rootPath.length() > bestRoot.length())) {
                bestName = root.getKey();
                bestRoot = rootPath;
            }
        }
        if (bestRoot == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }
        String rel = path.length() > bestRoot.length()
                ? path.substring(bestRoot.endsWith("/") ? bestRoot.length() : bestRoot.length() + 1) : "";
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath("/" + Uri.encode(bestName) + "/" + Uri.encode(rel, "/")).build();
    }

    /** The roots named in the paths resource, by name, as canonical directories. */
    private static Map<String, File> roots(Context context, String authority) {
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        XmlResourceParser xml = info != null
                ? info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS") : null;
        if (xml == null) {
            throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data for " + authority);
        }
        Map<String, File> roots = new LinkedHashMap<>();
        try {
            for (int type = xml.next(); type != XmlPullParser.END_DOCUMENT; type = xml.next()) {
                if (type != XmlPullParser.START_TAG) continue;
                File base = baseDir(context, xml.getName());
                String name = xml.getAttributeValue(null, "name");
                String sub = xml.getAttributeValue(null, "path");
                if (base != null && name != null) {
                    roots.put(name, new File(canonical(new File(base, sub != null ? sub : "."))));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable paths resource for " + authority, e);
        } finally {
            xml.close();
        }
        return roots;
    }

    private static File baseDir(Context context, String tag) {
        switch (tag) {
            case "files-path":
                return context.getFilesDir();
            case "cache-path":
                return context.getCacheDir();
            case "external-files-path":
                return context.getExternalFilesDir(null);
            case "external-cache-path":
                return context.getExternalCacheDir();
            // Tags other than these four, such as root-path or external-path, give no root in this
            // stub, while androidx.core's FileProvider also maps them, e.g. external-path to
            // external storage.
            default:
                return null;
        }
    }

    private static boolean contains(String root, String path) {
        return path.equals(root) || path.startsWith(root.endsWith("/") ? root : root + "/");
    }

    private static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
        }
    }

    /** The file behind a content URI, only inside its root. */
    private File fileFor(Uri uri) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        File root = segments.isEmpty() ? null : roots(getContext(), uri.getAuthority()).get(segments.get(0));
        if (root == null) throw new FileNotFoundException("Unknown root in " + uri);
        String rel = uri.getPath().substring(segments.get(0).length() + 1);
        File file = new File(canonical(new File(root, rel)));
        if (!contains(root.getPath(), file.getPath())) {
            throw new FileNotFoundException("Outside its root: " + uri);
        }
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Always opens read-only whatever the mode, unlike androidx.core's FileProvider, which
        // honours write modes such as "w" and "rw".
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name != null ? name.lastIndexOf('.') : -1;
        String type = dot >= 0
                ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase())
                : null;
        return type != null ? type : "application/octet-stream";
    }

    /** The display name and size of the file, the columns a receiving app asks for. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            file = fileFor(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        // Both columns come back whatever the projection asks for, unlike androidx.core's
        // FileProvider, which returns only the requested ones.
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // This stub always throws, unlike androidx.core's FileProvider, which deletes the file and
        // returns 1, or 0 if the delete fails.
        throw new UnsupportedOperationException("No external deletes");
    }
}
