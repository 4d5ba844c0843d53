/*
 * Exposes the playlist and news LiveData streams obtained from PlaylistRepository and
 * NewsRepository when the view model is constructed. Nothing in this class triggers loading or
 * posts values, so whatever these streams emit comes from the repositories.
 */
package cl.norveno.megago.ui.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cl.norveno.megago.model.ott.MediaContent
import cl.norveno.megago.model.ott.News
import cl.norveno.megago.model.ott.PlayList
import cl.norveno.megago.repository.NewsRepository
import cl.norveno.megago.repository.PlaylistRepository
import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel

class HomeViewModel(
     application: Application
) : MegaGOTVViewModel(application) {

    private val TAG : String = "HomeViewModel"
    private var mplayLists: LiveData<List<PlayList>>
    private var mNewsList: LiveData<List<News>>
    private var mCWPlayList: MutableLiveData<PlayList>
    private var playlistRepository: PlaylistRepository
    init {

        playlistRepository = PlaylistRepository.getInstance(application)
        mplayLists = PlaylistRepository.getInstance(application).playlists
        mNewsList = NewsRepository.getInstance(application).newsList
        mCWPlayList = MutableLiveData<PlayList>()
    }
   /**
    * Returns the repository's LiveData typed as read-only, so observers such as HomeFragment can
    * watch it but cannot post to it.
    */
   val playLists: LiveData<List<PlayList>>
        get() { return mplayLists }


    private var newsIndex = 0
    private var cwIndex = 0
    private var mediaContentNext: MediaContent? = null
    private var highlighted: PlayList? = null

    val news: LiveData<List<News>>
        get() { return mNewsList }


}
