package eu.syrario.core.sound.repository;

import eu.syrario.core.sound.model.AppModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The app-list server: the apps of one category.
 */
public interface ApplicationProvider {

    @GET("apps/{category}")
    Call<List<AppModel>> getApplications(@Path("category") String category);
}
