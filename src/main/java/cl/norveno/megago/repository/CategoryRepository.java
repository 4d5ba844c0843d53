/*
 * Keeps one app-wide holder for the category list and refreshes it on request. getCategories
 * starts a load through OttApiAdapter and returns the same MutableLiveData at once, which still
 * holds the previous list, or nothing on the first call, until the answer is posted.
 */
package cl.norveno.megago.repository;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cl.norveno.megago.datasource.remote.Resultproces4Abstract;
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter;
import cl.norveno.megago.model.ott.Category;

import java.util.List;

/**
 * The catalogue's categories, as last answered by the API.
 */
public class CategoryRepository {
    /**
     * Built once from the first Application passed; later arguments are ignored.
     */
    private static CategoryRepository INSTANCE;

    private final Application application;
    private final MutableLiveData<List<Category>> categories = new MutableLiveData<>();

    private CategoryRepository(Application application) {
        this.application = application;
    }

    public static synchronized CategoryRepository getInstance(Application application) {
        if (INSTANCE == null) {
            INSTANCE = new CategoryRepository(application);
        }
        return INSTANCE;
    }

    /**
     * Each call asks the API again; the answer is posted to the returned LiveData.
     */
    public LiveData<List<Category>> getCategories() {
        OttApiAdapter.loadCategories(application, new Resultproces4Abstract<Context, List<Category>>(application) {
            @Override
            public void onComplete(@NonNull Context context, List<Category> result) {
                // postValue hands the list, possibly null, to the main thread; only this success
                // callback changes the LiveData, so any other outcome leaves the last list in
                // place.
                categories.postValue(result);
            }
        });
        return categories;
    }
}
