/*
 * Loads the user's profiles and publishes them as a LiveData state. getProfiles fetches user info
 * through IDPAdapter, then registers a Firestore profile listener with it. Each result from that
 * listener is padded to six entries with placeholders, turned into ProfileAvatar items and posted
 * as SuccessLoading; exceptions are posted as FailedLoading.
 */
package cl.norveno.megago.fragments.profiles

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cl.norveno.megago.R
import cl.norveno.megago.datasource.remote.ResultProcess2
import cl.norveno.megago.datasource.remote.Resultproces4Abstract
import cl.norveno.megago.datasource.remote.firebase.FirestoreAdapter
import cl.norveno.megago.datasource.remote.sso.IDPAdapter
import cl.norveno.megago.datasource.remote.sso.UserInfo
import cl.norveno.megago.model.user.Profile
import cl.norveno.megago.models.ProfileAvatar
import cl.norveno.megago.providers.MegaGOProvider
import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProfilesViewModel(
    application: Application
) : MegaGOTVViewModel(application) {

    /**
     * Starts as Loading, so an observer attached before the first getProfiles call sees the
     * loading state instead of no value.
     */
    private val _state: MutableLiveData<State> = MutableLiveData(State.Loading)
    val state: LiveData<State> = _state

    fun getProfiles(context: Context): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on Dispatchers.IO, and setValue may only be
            // called on the main thread.
            _state.postValue(State.Loading)
            try {
                // This try covers only exceptions thrown out of the loadUserInfo call itself;
                // errors while building the list are caught by the inner catch.
                IDPAdapter.loadUserInfo(context, object : Resultproces4Abstract<Context, UserInfo>(getApplication()) {
                    override fun onComplete(context: Context, _userInfo: UserInfo?) {
                        FirestoreAdapter.getInstance().enableProfileListener(context, _userInfo, object : ResultProcess2<List<Profile>> {
                            override fun onComplete(o: List<Profile>) {
                                var profileAvatar: ProfileAvatar
                                val profileAvatars = mutableListOf<ProfileAvatar>()
                                try {
                                    // The cast needs the delivered list to be an ArrayList, since
                                    // any other List throws ClassCastException and ends in
                                    // FailedLoading. Padding changes that same list, so the loop
                                    // below also walks the placeholders.
                                    addProfileFake(o as ArrayList<Profile>)
                                    for (i in o.indices) {
                                        // Entries with a null id are dropped, so the posted list
                                        // can be shorter than the padded one.
                                        if (o[i].id != null) {
                                            // A null name or idAvatar throws here. The catch below
                                            // then logs it and posts the failure.
                                            profileAvatar = ProfileAvatar(o[i].id!!, o[i].name!!, o[i].idAvatar!!, o[i].isFake, 0, o[i], MegaGOProvider)
                                            profileAvatars.add(profileAvatar)
                                        }
                                    }
                                    _state.postValue(State.SuccessLoading(profileAvatars))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    _state.postValue(State.FailedLoading(e))
                                }
                            }

                            // Pads the list with placeholder profiles up to six entries
                            private fun addProfileFake(profileList: ArrayList<Profile>) {
                                // Counts up from the current size: 2 real profiles get 4
                                // placeholders to reach 6, and 6 or more get none.
                                var i = profileList.size
                                while (i < 6) {
                                    val profile = Profile()
                                    profile.imageUrl = R.drawable.ic_add_profile_photo
                                    profile.setFake(true).name = ""
                                    profileList.add(profile)
                                    i++
                                }
                            }
                        })
                    }
                })
            } catch (e: Exception) {
                _state.postValue(State.FailedLoading(e))
            }
        }
    }

    /**
     * Loading is a single object and is matched by identity; the other states carry the avatars or
     * the caught exception.
     */
    sealed class State {
        data class SuccessLoading(val profileAvatars: List<ProfileAvatar>) : State()
        data class FailedLoading(val error: Exception) : State()
        object Loading : State()
    }
}
