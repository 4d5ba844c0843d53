package cl.norveno.megago.application;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cl.norveno.megago.datasource.remote.ResultProcess4;
import cl.norveno.megago.datasource.remote.ResultProcess6Fail;
import cl.norveno.megago.datasource.remote.sso.UserInfo;
import cl.norveno.megago.model.ott.PlayList;
import cl.norveno.megago.model.user.Profile;

import java.util.Hashtable;
import java.util.List;

/**
 * The TV application: the shared session of MegaGOApplication plus what the TV screens keep
 * (category names, continue-watching lists) and the active profile as LiveData.
 */
public class MegaGOTVApplication extends MegaGOApplication {

    protected Hashtable<String, String> categoryHashtable;
    protected List<PlayList> cwLocalList;
    protected PlayList cwPlayList;
    protected final MutableLiveData<Profile> profileActiveLiveData = new MutableLiveData<>();

    /**
     * Signs the user in through setupProfile's chain; resultProcess gets onComplete once the
     * profiles are loaded, failures go to fallo.
     */
    public void initUser(Context context, ResultProcess4<Context, UserInfo> resultProcess, ResultProcess6Fail<Context> fallo) {
        setupProfile(context, resultProcess, fallo);
    }

    @Override
    public void setProfileActive(Context _context, Profile profileActive) {
        super.setProfileActive(_context, profileActive);
        profileActiveLiveData.postValue(profileActive);
    }

    public LiveData<Profile> getProfileActiveLiveData() {
        return profileActiveLiveData;
    }

    public Hashtable<String, String> getCategoryHashtable() {
        return categoryHashtable;
    }

    public void setCategoryHashtable(Hashtable<String, String> categoryHashtable) {
        this.categoryHashtable = categoryHashtable;
    }

    public List<PlayList> getCwLocalList() {
        return cwLocalList;
    }

    public void setCwLocalList(List<PlayList> cwLocalList) {
        this.cwLocalList = cwLocalList;
    }

    public PlayList getCwPlayList() {
        return cwPlayList;
    }

    public void setCwPlayList(PlayList cwPlayList) {
        this.cwPlayList = cwPlayList;
    }
}
