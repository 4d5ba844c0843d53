/*
 * Base view model for the app's screens, adding typed access to the running application object on
 * top of AndroidViewModel.
 */
package cl.norveno.megago.view_model.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import cl.norveno.megago.application.MegaGOTVApplication;

    public class MegaGOTVViewModel extends AndroidViewModel {
        private static final String TAG = "MegaGOViewModel";

        public MegaGOTVViewModel(@NonNull Application application) {
            super(application);
        }

        /**
         * Returns a handle to Application instance
         */
        protected MegaGOTVApplication getMegaGOApplication(){
            // The cast requires the running Application to be a MegaGOTVApplication; any other
            // class makes it throw ClassCastException.
            return ((MegaGOTVApplication) getApplication());
        }
    }
