/*
 * Drives the personal-center screen: it shows the version name, cache size and top logo, clears
 * the cache directory, shares the app, checks for updates and opens web pages chosen by a numeric
 * code. Logo, sharing and page opening all go through withConfig, which fetches the "config" JSON
 * once through ApiClient and keeps it in the config field so later calls reuse it. The update
 * check fetches "version" on every call and compares its versionCode with the installed package's.
 * Fetch errors end in a load-failed toast, which is shown only while a host activity exists.
 */
package com.wellelia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app419719.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellelia.shoppingguide.data.api.ApiClient;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.IndexPersonalPresenter;
import com.wellelia.shoppingguide.ui.fragment.contract.IndexPersonalView;
import com.wellelia.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.wellelia.shoppingguide.util.picload.ImageLoader;

import java.io.File;
import java.util.Locale;

/**
 * 个人中心：版本号、缓存大小、Logo、清除缓存、分享、检查更新、按编号打开页面。
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    /** 拿到 config 后要做的事 */
    private interface ConfigTask {
        /**
         * Receives the config object, either the cached one or one just fetched, so it may run at
         * once or later from a network callback.
         */
        void run(JsonObject config);
    }

    /**
     * All UI access goes through this view, and callbacks treat a null host activity as the host
     * having gone away.
     */
    private final IndexPersonalView view;
    /** 取过一次就缓存，避免重复请求 */
    private JsonObject config;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The version text is set only when the package lookup succeeds. The logo waits for config
        // and is loaded only when config has a "logo" key.
        Activity activity = view.getHostActivity();
        PackageInfo info = getPackageInfo(activity);
        if (info != null) {
            view.getVersionNameView().setText(activity.getString(R.string.personal_version_name, info.versionName));
        }
        showCacheSize();
        withConfig(new ConfigTask() {
            @Override
            public void run(JsonObject config) {
                if (config.has("logo")) {
                    // Reads the host activity again instead of capturing one, because the task may
                    // run after a fetch. withConfig runs it only while the host is non-null.
                    ImageLoader.loadImage(view.getHostActivity(), config.get("logo").getAsString(), view.getTopLogoView());
                }
            }
        });
    }

    @Override
    public void toPage(int code) {
        openPage(code);
    }

    @Override
    public void toTradePage(int code) {
        // 交易类页面（购物车、订单、物流、售后）同样是 config.pages 中的网页
        openPage(code);
    }

    @Override
    public void clearCache() {
        Activity activity = view.getHostActivity();
        // listFiles returns null when the directory can't be listed. Then nothing is deleted, but
        // the size is still refreshed and the toast is still shown.
        File[] files = activity.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                // Each top-level entry is removed depth-first, so its directories are emptied
                // before they are deleted.
                delete(file);
            }
        }
        // Measures the directory again after deleting, so any file that could not be deleted still
        // shows in the size.
        showCacheSize();
        Toast.makeText(activity, R.string.personal_cache_cleared, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void shareApp() {
        withConfig(new ConfigTask() {
            @Override
            public void run(JsonObject config) {
                // Needs a "share" object with title, text and url. The message is the text and the
                // url joined by one space.
                JsonObject share = config.getAsJsonObject("share");
                String title = share.get("title").getAsString();
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, title);
                send.putExtra(Intent.EXTRA_TEXT, share.get("text").getAsString() + " " + share.get("url").getAsString());
                // The title is used both as the subject and as the chooser heading.
                view.getHostActivity().startActivity(Intent.createChooser(send, title));
            }
        });
    }

    @Override
    public void checkUpdate() {
        // Not cached: each call asks the server again.
        ApiClient.get(view.getHostActivity(), "version", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                Activity activity = view.getHostActivity();
                // Drops the result when the host activity is gone or the package lookup fails.
                PackageInfo info = activity == null ? null : getPackageInfo(activity);
                if (info == null) {
                    return;
                }
                @SuppressWarnings("deprecation")
                int current = info.versionCode;
                // “当前版本 V1.0.0”一直显示，有新版本时在其前面提示新版本号
                TextView notification = view.getVersionNameNotificationView();
                // The check is strictly greater: a server code of 13 against an installed 12 shows
                // the notice and the dialog, while 12 against 12 hides the notice and toasts
                // up-to-date.
                if (data.get("versionCode").getAsInt() > current) {
                    notification.setText(activity.getString(R.string.personal_update_notification,
                            data.get("versionName").getAsString()));
                    notification.setVisibility(View.VISIBLE);
                    showUpdateDialog(activity, data);
                } else {
                    notification.setVisibility(View.GONE);
                    Toast.makeText(activity, R.string.personal_up_to_date, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String message) {
                showLoadFailed();
            }
        });
    }

    /**
     * "url" and "versionName" are required. "notes" is optional, and an empty message is used when
     * it is absent.
     */
    private void showUpdateDialog(final Activity activity, JsonObject version) {
        final String url = version.get("url").getAsString();
        String notes = version.has("notes") ? version.get("notes").getAsString() : "";
        new ConfirmDialog.Builder(activity)
                .setTitle(activity.getString(R.string.personal_update_title, version.get("versionName").getAsString()))
                .setMessage(notes)
                .setPositiveButton(activity.getString(R.string.personal_update_download), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Hands the download url to whichever app handles ACTION_VIEW for it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton(activity.getString(R.string.personal_update_later), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void openPage(final int code) {
        withConfig(new ConfigTask() {
            @Override
            public void run(JsonObject config) {
                // "pages" is keyed by the decimal text of the code, so code 3 looks up "3". A
                // missing map or a missing key gives the load-failed toast and no page.
                JsonObject pages = config.getAsJsonObject("pages");
                JsonElement url = pages == null ? null : pages.get(String.valueOf(code));
                if (url == null) {
                    showLoadFailed();
                    return;
                }
                view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.getAsString())));
            }
        });
    }

    /** 有缓存的 config 直接用，否则先取再用；宿主已离开时不执行 */
    private void withConfig(final ConfigTask task) {
        // Once a fetch succeeds, config is never refreshed for the life of this presenter.
        if (config != null) {
            task.run(config);
            return;
        }
        ApiClient.get(view.getHostActivity(), "config", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                // Stored even if the host has left, so the next call skips the network.
                config = data;
                if (view.getHostActivity() != null) {
                    task.run(data);
                }
            }

            @Override
            public void onError(String message) {
                // Nothing is cached on error, so the next call fetches again.
                showLoadFailed();
            }
        });
    }

    private void showLoadFailed() {
        Activity activity = view.getHostActivity();
        if (activity != null) {
            Toast.makeText(activity, R.string.personal_load_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void showCacheSize() {
        // Needs a non-null host activity, because it reads the cache directory from it.
        view.getCacheSizeView().setText(formatSize(sizeOf(view.getHostActivity().getCacheDir())));
    }

    private static PackageInfo getPackageInfo(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Null means the lookup failed. Callers skip the version display or the update check.
            return null;
        }
    }

    /**
     * Sums file lengths recursively. Directories add only their contents, and one that can't be
     * listed adds 0.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes children before the directory itself, because File.delete fails on a non-empty
     * directory. For a plain file, listFiles is null and only the file is deleted. Failed deletes
     * are ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** 例如 "0B"、"512B"、"12.3KB"、"1.5MB" */
    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        // Example: 1536 bytes gives 1.5, so "1.5KB". 5242880 bytes gives 5120.0 KB, which is
        // divided once more to "5.0MB".
        double size = bytes / 1024.0;
        int unit = 0;
        // Stops at GB, so very large sizes stay in GB, for example "2048.0GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}
