/*
 * Exposes the category and series lists to the UI as LiveData, fetched when the view model is
 * built from application-scoped repository singletons; the two getters only return those stored
 * streams.
 */
package cl.norveno.megago.view_model.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import cl.norveno.megago.model.ott.Category;
import cl.norveno.megago.model.ott.Serie;
import cl.norveno.megago.repository.CategoryRepository;
import cl.norveno.megago.repository.SerieRepository;

import java.util.List;

        public class CategoryViewModel extends MegaGOTVViewModel {
            private static final String TAG = "CategoryViewModel";
            private LiveData<List<Category>> mCategoies;
            private LiveData<List<Serie>> mSeries;

            private CategoryRepository categoryRepository;
            private SerieRepository serieRepository;

            public CategoryViewModel(@NonNull Application application) {
                super(application);

                // Both streams are obtained once, in the constructor, so every observer of this
                // view model shares them and later getter calls never query the repositories
                // again.
                mCategoies = CategoryRepository.getInstance(application).getCategories();
                mSeries = SerieRepository.getInstance(application).getSeries();
            }

            public LiveData<List<Category>> getmCategoies() {
                return mCategoies;
            }

            public LiveData<List<Serie>> getmSeries() {return mSeries;}
        }
