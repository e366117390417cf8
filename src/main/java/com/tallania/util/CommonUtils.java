/*
 * The image helpers all go through one shared DisplayImageOptions, built on first use with
 * pic_default as both placeholder and failure image and with caching in memory and on disk.
 * Avatars use a copy of it with rounded corners. ImageLoader must be initialized before any of
 * them is called. The other helpers are stateless wrappers around system services, the share
 * intent, the stored image list format and the like request.
 */
package com.tallania.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tallania.youliao.R;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Image display through Universal Image Loader ("http://" and "drawable://" uris), and the small
 * helpers the screens share.
 */
public class CommonUtils {

    private static DisplayImageOptions options;
    private static DisplayImageOptions avatarOptions;

    private static DisplayImageOptions options() {
        // Built on the first call and reused for every later image.
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.pic_default)
                    .showImageOnFail(R.drawable.pic_default)
                    .cacheInMemory(true).cacheOnDisk(true).build();
        }
        return options;
    }

    public static void displayImage(String uri, ImageView view) {
        ImageLoader.getInstance().displayImage(uri, view, options());
    }

    public static void displayDrawable(String uri, ImageView view) {
        displayImage(uri, view);
    }

    public static void loadImage(String uri, ImageView view) {
        displayImage(uri, view);
    }

    public static void displayAvatar(String uri, ImageView view) {
        if (avatarOptions == null) {
            // cloneFrom keeps the placeholder and caching settings, and RoundedBitmapDisplayer(90)
            // rounds the corners with a 90-pixel radius.
            avatarOptions = new DisplayImageOptions.Builder().cloneFrom(options())
                    .displayer(new RoundedBitmapDisplayer(90)).build();
        }
        ImageLoader.getInstance().displayImage(uri, view, avatarOptions);
    }

    /** The ConnectivityManager type of the active network, or -1 without one. */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // For example ConnectivityManager.TYPE_WIFI on Wi-Fi and TYPE_MOBILE on cellular.
        return info == null ? -1 : info.getType();
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels for the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, "分享");
        // Needed because the context may be an application context, which cannot start an activity
        // without a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** Splits a stored image list, "[a, b]", into its urls; "[]" or "null" give none. */
    public static List<String> parseImageList(String text) {
        List<String> list = new ArrayList<String>();
        // Only the exact text null is caught here; a null input also gives the empty list.
        if (text == null || text.equals("null")) {
            return list;
        }
        String inner = text.trim();
        if (inner.startsWith("[") && inner.endsWith("]")) {
            // The brackets are stripped only when both are present.
            inner = inner.substring(1, inner.length() - 1);
        }
        // For example, "[a, b]" becomes "a, b", splits into "a" and " b", and trims to a and b;
        // "[]" leaves one empty part, which is skipped.
        for (String part : inner.split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return list;
    }

    public static List<String> parseImages(String text) {
        return parseImageList(text);
    }

    /** Sends the like of a comment for a user; the answer is not read. */
    public static void likeComment(String userId, String userResource, String commentId) {
        RequestParams params = new RequestParams(
                "http://app.newsfeed.example/index.php/bitInfomation/likeComment");
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("user_resource", userResource);
            json.put("comment_id", commentId);
            // The whole request body is this one json field.
            params.addBodyParameter("json", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new SilentStringCallback());
    }
}
