/*
 * Loads a category's app list from a server and, when the list is not empty, adds it to this
 * adapter as one section item. fetchApps builds an OkHttp client around the loader's disk cache,
 * adds full body logging when the debug_mode boolean resource is set, and enqueues a Retrofit
 * call. The response callback wraps the models in an AppListResponse and posts the UI work to the
 * handler, where the optional listener is told first and then the adapter is appended to and
 * refreshed. Failed calls and setup exceptions are only logged.
 */
package eu.syrario.core.sound.adapter;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import eu.syrario.core.sound.AppResources;
import eu.syrario.core.sound.model.AppListResponse;
import eu.syrario.core.sound.model.AppModel;
import eu.syrario.core.sound.repository.ApplicationProvider;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches a list of apps from server based on a given category
 */

public class AppListLoader extends ViewTypeAdapter {

    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the loader; listener calls and adapter changes run there.
     */
    private final Handler mainHandler = new Handler();
    private final Cache httpCache;
    private final String category;
    private AppListCallback listener;

    public AppListLoader(Context context, String category) {
        super(context);
        // A 3 MiB (3 * 1024 * 1024 = 3,145,728 bytes) HTTP cache in the app's cache directory,
        // used by every client that fetchApps builds for this loader.
        httpCache = new Cache(context.getCacheDir(), 3 * 1024 * 1024L);
        this.category = category;
    }

    /**
     * Returns this so it can be chained with fetchApps; the field is read only when a section is
     * delivered, so a listener set after fetchApps still sees a response that is still pending.
     */
    public AppListLoader setListener(AppListCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Fetches data from server
     *
     * @return This {@link AppListLoader}
     */
    public AppListLoader fetchApps() {
        try {
            final Context context = getContext();
            // A new client is built on every call, but they all use the same cache, so a repeated
            // fetch can be answered from disk.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().cache(httpCache);
            final boolean debug = context.getResources().getBoolean(AppResources.BoolRes.debug_mode);
            if (debug) {
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                clientBuilder.addInterceptor(httpLoggingInterceptor);
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(AppResources.StringRes.server_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(clientBuilder.build())
                    .build();
            retrofit.create(ApplicationProvider.class)
                    .getApplications(category).enqueue(new Callback<List<AppModel>>() {
                @Override
                public void onResponse(Call<List<AppModel>> call, Response<List<AppModel>> response) {
                    // A non-2xx response is dropped silently: no listener call, no log and no
                    // adapter change.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    final List<AppModel> models = response.body();
                    final AppListResponse discover = new AppListResponse()
                            .setTitle(context.getString(AppResources.StringRes.discover))
                            .setIconRes(AppResources.DrawableRes.ic_discover)
                            .setApps(models);
                    // A null or empty body adds nothing, so this path never puts an empty discover
                    // section in the adapter.
                    if (models != null && !models.isEmpty()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onSectionLoaded(discover);
                                }
                                // Each successful fetch appends one more section, so calling
                                // fetchApps twice yields two discover items.
                                addItems(Collections.singletonList(discover));
                                notifyDataSetChanged();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<List<AppModel>> call, Throwable t) {
                    Log.d("Error", t.getMessage(), t);
                }
            });
        } catch (Exception err) {
            // Catches failures while building the request, such as a missing resource or a base
            // URL that Retrofit rejects, so fetchApps still returns this.
            Log.d("Error", err.getMessage(), err);
        }
        return this;
    }

    /**
     * Gets each loaded section on the handler's thread, just before the section is added to the
     * adapter.
     */
    public interface AppListCallback {
        void onSectionLoaded(AppListResponse section);
    }
}
